package app.util;

import android.content.Context;

import java.util.Calendar;

/**
 * The clock and calendar the app reads dates and seeds from.
 */
public class AppSettings {
    public static final AppSettings instance = new AppSettings();

    /**
     * The application, set by the first settings made.
     */
    public Context context;

    public static AppSettings getInstance() {
        return instance;
    }

    public static AppSettings getCalendar() {
        return instance;
    }

    public long currentTime() {
        return TimeSource.getInstance().currentTimeMillis();
    }

    public long getCurrentTime() {
        return currentTime();
    }

    /**
     * A seed that differs from run to run.
     */
    public long getSeed() {
        return System.nanoTime() ^ currentTime();
    }

    public int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfMonth() {
        return getDay();
    }

    /**
     * 1 for January.
     */
    public int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
