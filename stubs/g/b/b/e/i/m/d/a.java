/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m.d;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

/**
 * Told of messages in a room.
 */
public interface a {
    void a(RealTimeMessage message);
}
