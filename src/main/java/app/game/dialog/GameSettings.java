package app.game.dialog;

import android.app.Activity;

/**
 * Settings of one game, with the hook a game gives for its session data.
 */
public class GameSettings extends Game {
    public GameSettings(Activity activity) {
        super(activity);
    }

    public void onSession(SessionData data) {
    }
}
