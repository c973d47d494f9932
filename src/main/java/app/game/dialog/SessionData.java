package app.game.dialog;

import java.io.Serializable;
import app.util.AppSettings;

/**
 * Both tag and name start as empty strings, never null.
 */
public class SessionData implements Serializable {
    public String tag;
    public String name = "";

    public SessionData() {
        // the current time is read but not kept
        AppSettings time = AppSettings.getInstance();
        long sessionStart = time.currentTime();

        tag = "";
    }
}
