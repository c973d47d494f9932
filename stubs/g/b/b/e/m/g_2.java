/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.m;

/**
 * Told when a task succeeds.
 */
public interface g_2 {
    void onSuccess(Object result);
}
