/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.e.k;

/**
 * A games client; b() its connection.
 */
public class d {
    public e_2 b() {
        return new e_2();
    }
}
