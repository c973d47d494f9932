/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a.d0;

/**
 * The SDK's status after initializing.
 */
public class b {
}
