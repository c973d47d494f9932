/*
 * Maps the check box onto the settings on every change: checked turns chat off and unchecked turns
 * it back on.
 */
package app.chat.ui;

import android.widget.CompoundButton;

import app.game.dialog.GameSettings;

/**
 * Turns chat off while its box is ticked.
 */
public class DisableChatListener implements CompoundButton.OnCheckedChangeListener {
    public final GameSettings settings;

    public DisableChatListener(GameSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked)
            settings.disableChat();
        else
            settings.enableChat();
    }
}
