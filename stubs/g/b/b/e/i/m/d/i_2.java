/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m.d;

/**
 * Room settings made by a builder.
 */
public class i_2 {
    public final c.a builder;

    public i_2(c.a builder) {
        this.builder = builder;
    }
}
