/*
 * Holds one shared instance, through which AppSettings, CheckCallback and ClientSettings read
 * milliseconds since the epoch.
 */
package app.util;

/**
 * The wall clock.
 */
public class TimeSource {
    public static final TimeSource instance = new TimeSource();

    public static TimeSource getInstance() {
        return instance;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
