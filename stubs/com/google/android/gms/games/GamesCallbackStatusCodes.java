/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games;

public final class GamesCallbackStatusCodes {
    public static final int OK = 0;
}
