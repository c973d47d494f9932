/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.j.i;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.realtime.Room;

import g.b.b.e.i.m.d.b;
import g.b.b.e.i.m.d.i_2;

/**
 * The rooms client. Nobody is signed in, so rooms are never made and messages never go out.
 */
public class h_2 {
    public Intent a(Object client, int minPlayers, int maxPlayers) {
        return new Intent();
    }

    public Intent a(Object client, Room room, int minPlayers) {
        return new Intent();
    }

    public void a(Object client, i_2 config) {
    }

    public void b(Object client, i_2 config) {
    }

    /**
     * -1: not sent.
     */
    public int a(Object client, b.a listener, byte[] data, String roomId, String participantId) {
        return -1;
    }
}
