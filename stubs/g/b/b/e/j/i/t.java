/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.j.i;

/**
 * The achievements request.
 */
public class t {
    public static final t a = new t();
}
