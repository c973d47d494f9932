package app.util;

/**
 * A span of time in milliseconds; the same value stands under the names millis, totalTime and
 * value.
 */
public class Duration {
    public final long millis;
    public final long totalTime;
    public final long value;

    public Duration(long millis) {
        this.millis = millis;
        this.totalTime = millis;
        this.value = millis;
    }

    public Duration(int millis) {
        this((long) millis);
    }

    public Duration(int days, int hours, int minutes, int seconds) {
        this((((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000);
    }

    /**
     * The minutes within the hour.
     */
    public int getMinutes() {
        return (int) (millis / 60000 % 60);
    }

    /**
     * The seconds within the minute.
     */
    public int getSeconds() {
        return (int) (millis / 1000 % 60);
    }

    /**
     * "mm:ss".
     */
    @Override
    public String toString() {
        return String.format("%02d:%02d", getMinutes(), getSeconds());
    }
}
