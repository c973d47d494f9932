/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.k;

import g.b.b.e.m.i_2;

/**
 * Turns a pending result into a task.
 */
public class d0 {
    public static <T> i_2<T> a(Object result, Object... converters) {
        return new i_2<T>();
    }
}
