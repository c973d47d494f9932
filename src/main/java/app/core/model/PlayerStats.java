package app.core.model;

import app.util.Duration;

/**
 * Results against one opponent (a computer level): games won, drawn and lost, big wins, and the
 * best winning time.
 */
public class PlayerStats {
    public enum Result {
        Win,
        Draw,
        Lost
    }

    public final int number;
    public int wins;
    public int draws;
    public int losses;
    public int mars;
    public Duration time = new Duration(0L);

    public PlayerStats(int number) {
        this.number = number;
    }

    public void addResult(Result result, Duration elapsed, boolean mars) {
        if (result == Result.Win) {
            wins++;
            if (mars)
                this.mars++;
            if (elapsed.millis > 0 && (time.millis == 0 || elapsed.millis < time.millis))
                time = elapsed;
        } else if (result == Result.Draw) {
            draws++;
        } else {
            losses++;
        }
    }
}
