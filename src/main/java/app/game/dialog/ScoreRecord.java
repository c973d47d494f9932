package app.game.dialog;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import app.util.AppSettings;

public class ScoreRecord implements Serializable {

    public SessionData session = null;

    public float score;

	public float average;

    public int count;

    public int rank;

    public int kind;

    public long timestamp;

    /** time of record creation */
    public long createdAt;

    public String label;
    public String name;
    public int level;

    /**
     * createdAt comes from the app clock; timestamp is separate and is the field countTodayOfKind
     * reads.
     */
    public ScoreRecord() {
        AppSettings time = AppSettings.getInstance();
        this.createdAt = time.currentTime();
    }

    /** Counts records of the given kind from the end of the list while their date is today's day and month. */
    public static int countTodayOfKind(List<ScoreRecord> list, int kind) {
        int count = 0;
        AppSettings today = AppSettings.getCalendar();
        // The walk back stops at the first record not from today, so the list must be in time
        // order; records of other kinds do not stop it.
        for (int i = list.size() - 1; i >= 0; --i) {
            ScoreRecord record = list.get(i);
            Date date = new Date(record.timestamp);
            if(date.getDate() != today.getDayOfMonth()) break;
            // Date.getMonth is zero-based, hence the +1; the year is not compared.
            if(date.getMonth() + 1 != today.getMonth()) break;

            if (kind == record.kind) ++count;
        }
        return count;
    }
}
