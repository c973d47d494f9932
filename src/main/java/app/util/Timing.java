package app.util;

/**
 * How long something took.
 */
public class Timing extends Duration {
    public Timing(long millis) {
        super(millis);
    }
}
