/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m.d;

import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Told how a room is made: a(status, room) created, b(status, room) joined, c(status, room)
 * connected, a(room) left.
 */
public interface d {
    void a(int statusCode, Room room);

    void b(int statusCode, Room room);

    void c(int statusCode, Room room);

    void a(Room room);
}
