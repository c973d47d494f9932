/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_REAL_TIME_MESSAGE_SEND_FAILED = 7001;
}
