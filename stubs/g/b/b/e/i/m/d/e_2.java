/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m.d;

import java.util.List;

import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Told of changes in a room and among its players.
 */
public interface e_2 {
    void a(Room room, List<String> peers);

    void b(Room room, List<String> peers);

    void c(Room room, List<String> peers);

    void d(Room room, List<String> peers);

    void e(Room room, List<String> peers);

    void f(Room room, List<String> peers);

    void a(int errorCode, String endPoint);

    void a(String participantId);

    void b(String participantId);

    void b(Room room);

    void c(Room room);

    void d(Room room);
}
