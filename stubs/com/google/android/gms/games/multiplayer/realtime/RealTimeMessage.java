/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.multiplayer.realtime;

/**
 * A message in a room; c() its data.
 */
public interface RealTimeMessage {
    byte[] c();
}
