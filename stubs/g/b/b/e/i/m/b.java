/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m;

import com.google.android.gms.games.multiplayer.Invitation;

/**
 * Told of invitations.
 */
public interface b {
}
