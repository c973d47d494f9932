/* Stand-in for the consent SDK: no consent form can be had here. */
package g.b.b.f;

/**
 * An error from the consent form.
 */
public class e_2 {
}
