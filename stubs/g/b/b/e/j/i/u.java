/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.j.i;

/**
 * Game data sent to a room.
 */
public class u {
    public final String data;

    @Override
    public String toString() {
        return data;
    }

    public u(String data) {
        this.data = data;
    }
}
