/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.j.i;

import g.b.b.e.m.i_2;

/**
 * The real-time and achievements client: b(data) sends, a(request) asks for a screen.
 */
public class r {
    public void b(byte[] data) {
    }

    public i_2<Object> a(Object request) {
        return new i_2<Object>();
    }
}
