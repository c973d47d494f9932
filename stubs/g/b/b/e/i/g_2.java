/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i;

/**
 * Result converters for saved-game calls.
 */
public class g_2 {
    public static final Object k = new Object();
    public static final Object l = new Object();
    public static final Object m = new Object();
    public static final Object n = new Object();
    public static final Object o = new Object();
}
