/*
 * Click handler for the stats reset button. It opens a confirmation dialog and passes itself to
 * StatsResetConfirmListener, which reads the dialog, settings and game through these fields when
 * the user confirms.
 */
package app.chat.ui;

import android.view.View;

import app.game.dialog.GameSettings;
import app.dialog.ConfirmDialog;

public final class StatsResetClickListener implements View.OnClickListener {
    public final PersonalInfoDialog dialog;

    public final GameSettings settings;

    public final OnlineGame game;

    public StatsResetClickListener(PersonalInfoDialog dialog, GameSettings settings, OnlineGame game) {
        this.dialog = dialog;
        this.settings = settings;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.show(this.dialog.getContext(), StringIds.term_button_stats_reset, new StatsResetConfirmListener(this));
    }
}
