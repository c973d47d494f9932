/*
 * Handles a tap on the second side button of the new-game dialog by choosing black. It copies the
 * single-player checkbox into the shared GameSettings, clears the white flag, notifies the
 * optional SideColorListener and closes the dialog.
 */
package app.game.dialog;

import android.view.View;
import android.widget.CheckBox;
import app.game.model.SideColor;

public final class BlackSideClickListener implements View.OnClickListener {
    public final GameSettings settings;
    public final CheckBox singlePlayerBox;
    public final SideColorListener colorListener;
    public final CheckBox beginWhitesBox;
    public final NewGameDialog dialog;

    public BlackSideClickListener(GameSettings settings, CheckBox singlePlayerBox,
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
        // The checkbox is read at click time, so a toggle made after the dialog opened still
        // counts. Settings change before the listener runs, so the listener sees them.
        settings.setSinglePlayer(singlePlayerBox.isChecked());
		settings.setWhite(false);
		if (colorListener != null) colorListener.onColorChosen(SideColor.BLACK);
        dialog.dismiss();
    }
}
