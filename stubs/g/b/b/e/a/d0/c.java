/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a.d0;

/**
 * Told when the SDK has initialized.
 */
public interface c {
    void a(b status);
}
