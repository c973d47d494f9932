/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a;

/**
 * An error in showing an ad.
 */
public class a {
}
