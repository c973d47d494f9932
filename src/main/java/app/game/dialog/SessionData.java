package app.game.dialog;

import java.io.Serializable;
import app.util.AppSettings;

/**
 * Both tag and name start as empty strings, never null.
 */
public class SessionData implements Serializable {
    public String tag;
    public String name = "";
    /**
     * Whether an online session is going on.
     */
    public boolean active = false;

    public SessionData() {
        // the current time is read but not kept
        AppSettings time = AppSettings.getInstance();
        long sessionStart = time.currentTime();

        tag = "";
    }
}
