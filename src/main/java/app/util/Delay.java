package app.util;

/**
 * Waits on the calling thread.
 */
public class Delay {
    public static void pause(long millis) {
        Ticker.sleep(millis);
    }
}
