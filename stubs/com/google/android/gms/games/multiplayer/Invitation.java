/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.multiplayer;

/**
 * An invitation to a room: q0() its id, m0() who sent it.
 */
public interface Invitation {
    String q0();

    Participant m0();
}
