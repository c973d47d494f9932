/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

import com.google.android.gms.games.multiplayer.Participant;

/**
 * A real-time room: o() its players, k0() its id, j(player) a player's participant id.
 */
public interface Room {
    ArrayList<Participant> o();

    String k0();

    String j(String playerId);
}
