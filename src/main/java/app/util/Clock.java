/*
 * Holds one millisecond timestamp; now() stamps it from TimeSource's shared instance, the same
 * wall clock others read.
 */
package app.util;

/**
 * A moment, from the wall clock.
 */
public class Clock {
    public final long millis;

    public Clock(long millis) {
        this.millis = millis;
    }

    public static Clock now() {
        return new Clock(TimeSource.getInstance().currentTimeMillis());
    }

    public long millis() {
        return millis;
    }
}
