/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i;

/**
 * A request for the leaderboards screen.
 */
public class f0 {
}
