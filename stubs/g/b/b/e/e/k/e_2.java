/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.e.k;

/**
 * An API connection.
 */
public class e_2 {
}
