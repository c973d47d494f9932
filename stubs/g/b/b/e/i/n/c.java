/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.n;

/**
 * The saved-games client.
 */
public interface c {
}
