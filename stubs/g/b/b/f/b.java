/* Stand-in for the consent SDK: no consent form can be had here. */
package g.b.b.f;

/**
 * The consent form.
 */
public interface b {
    /**
     * Told when the form is closed; err is null unless it failed.
     */
    interface a {
        void a(e_2 err);
    }
}
