/*
 * Handles a tap on the first side button of the new-game dialog by choosing white. It copies the
 * single-player checkbox into the shared GameSettings, sets the white flag, notifies the optional
 * SideColorListener and closes the dialog.
 */
package app.game.dialog;

import android.view.View;
import android.widget.CheckBox;
import app.game.model.SideColor;

public final class WhiteSideClickListener implements View.OnClickListener {
    public final GameSettings settings;
    public final CheckBox singlePlayerBox;
    public final SideColorListener colorListener;
    public final CheckBox beginWhitesBox;
    public final NewGameDialog dialog;

    public WhiteSideClickListener(GameSettings settings, CheckBox singlePlayerBox,
                           SideColorListener colorListener, CheckBox beginWhitesBox,
                           NewGameDialog dialog) {
        this.settings = settings;
        this.singlePlayerBox = singlePlayerBox;
        this.colorListener = colorListener;
        this.beginWhitesBox = beginWhitesBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read at click time, and settings are updated before the listener is
        // told, so the listener sees the new values.
        settings.setSinglePlayer(singlePlayerBox.isChecked());
		settings.setWhite(true);
		if (colorListener != null) colorListener.onColorChosen(SideColor.WHITE);
        dialog.dismiss();
    }
}
