package app.chat.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.game.dialog.GameSettings;

/**
 * Keeps the player out of games with strangers while its box is ticked.
 */
public class DontPlayListener implements CompoundButton.OnCheckedChangeListener {
    public final GameSettings settings;
    public final CheckBox box;

    public DontPlayListener(GameSettings settings, CheckBox box) {
        this.settings = settings;
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        settings.preferences.edit().putBoolean("DontPlayWithPlayers", checked).commit();
    }
}
