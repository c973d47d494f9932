/*
 * Keeps elapsed time as the gap between startedAt and either the current elapsedRealtime or, once
 * stopped, stoppedAt. Every restart goes through start(long), which backdates startedAt by the
 * time to keep.
 */
package app.util;

import android.os.SystemClock;

/**
 * Measures elapsed time; a new stopwatch is already running.
 */
public class Stopwatch {
    public long startedAt = SystemClock.elapsedRealtime();
    public long stoppedAt = 0;
    public boolean running = true;

    /**
     * Runs on from where it stopped.
     */
    public void start() {
        resume();
    }

    /**
     * Runs again from the given elapsed time.
     */
    public void start(long elapsed) {
        // Example: start(3000) at realtime 10000 sets startedAt to 7000, so elapsed() reads 4000
        // at 11000; stoppedAt is left as it was.
        startedAt = SystemClock.elapsedRealtime() - elapsed;
        running = true;
    }

    public void stop() {
        // A second stop is ignored, so stoppedAt keeps the first stop time.
        if (running) {
            stoppedAt = SystemClock.elapsedRealtime();
            running = false;
        }
    }

    public void pause() {
        stop();
    }

    public void resume() {
        // Started at 1000 and stopped at 4000, resuming restarts from 3000, so the stopped stretch
        // is not counted; a running stopwatch is left alone.
        if (!running)
            start(stoppedAt - startedAt);
    }

    public void reset() {
        start(0);
    }

    public void reset(long elapsed) {
        start(elapsed);
    }

    public void setElapsed(long elapsed) {
        start(elapsed);
    }

    public Duration elapsed() {
        return new Duration((running ? SystemClock.elapsedRealtime() : stoppedAt) - startedAt);
    }

    public Duration tick() {
        return elapsed();
    }

    public Duration getDuration() {
        return elapsed();
    }

    public Duration getElapsed() {
        return elapsed();
    }

    public Duration getTime() {
        return elapsed();
    }
}
