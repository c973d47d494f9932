/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m.d;

/**
 * Sending messages.
 */
public interface b {
    /**
     * Told whether a message was sent.
     */
    interface a {
        void a(int status, int tokenId, String recipient);
    }
}
