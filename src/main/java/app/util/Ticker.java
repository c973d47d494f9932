/*
 * Drives a Runnable on one main-looper Handler that every ticker shares. start or setEnabled(true)
 * drops this ticker's pending post and posts it again after delay. run reposts itself while
 * repeating and passes the activity to callback each time. Setting running to false, or a
 * destroyed activity, ends the chain at the next run.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Calls callback on the UI thread every delay milliseconds (once if not repeating) while it runs,
 * until its activity is gone.
 */
public class Ticker implements Runnable {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Activity activity;
    public Callback callback;
    public int delay = 1000;
    public boolean repeating = true;
    public boolean running = false;
    public boolean started = false;

    public Ticker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs callback once, after delay milliseconds.
     */
    public static Ticker schedule(Activity activity, int delay, Callback callback) {
        Ticker ticker = new Ticker(activity);
        ticker.callback = callback;
        ticker.delay = delay;
        ticker.repeating = false;
        ticker.start();
        return ticker;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears, so callers
            // can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public void start() {
        setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        // Removing first means a second start never leaves two posts of this ticker in the queue.
        handler.removeCallbacks(this);
        running = enabled;
        if (enabled) {
            started = true;
            handler.postDelayed(this, delay);
        }
    }

    public void setPeriod(long period) {
        delay = (int) period;
    }

    public void setInterval(int interval) {
        delay = interval;
    }

    @Override
    public void run() {
        if (!running || activity.isDestroyed()) {
            running = false;
            return;
        }
        // Reposting before the callback lets the callback itself call setEnabled(false), which
        // then removes that post.
        if (repeating)
            handler.postDelayed(this, delay);
        else
            running = false;
        if (callback != null)
            callback.call(activity);
    }
}
