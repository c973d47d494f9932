/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a;

/**
 * Told what happens to a full-screen ad: a() clicked, b() closed, c() shown, d() impression,
 * a(error) failed to show.
 */
public abstract class k {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void a(g.b.b.e.a.a error) {
    }
}
