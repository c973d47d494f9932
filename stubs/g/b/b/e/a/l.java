/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a;

/**
 * A load error; a is its code (2: network error, 3: no fill).
 */
public class l {
    public final int a;

    public l(int a) {
        this.a = a;
    }
}
