/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.multiplayer;

/**
 * A player in a room: x0() its id, O() its icon.
 */
public interface Participant {
    int STATUS_JOINED = 2;

    String x0();

    int getStatus();

    String getDisplayName();

    android.net.Uri O();
}
