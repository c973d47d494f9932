/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i;

/**
 * A score for a leaderboard.
 */
public class q {
    public q(String leaderboardId, long score) {
    }
}
