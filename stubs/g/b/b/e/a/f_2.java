/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a;

/**
 * An ad request, made from its builder a.
 */
public class f_2 {
    public static class a {
    }

    public f_2(a builder) {
    }
}
