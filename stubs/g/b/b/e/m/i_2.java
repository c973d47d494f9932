/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.m;

/**
 * A task; with nobody signed in, none ever succeeds, so listeners are kept and never called.
 */
public class i_2<T> {
    public final java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public i_2<T> a(Object listener) {
        listeners.add(listener);
        return this;
    }
}
