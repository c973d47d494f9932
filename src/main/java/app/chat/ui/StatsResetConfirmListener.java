/*
 * On confirmation, closes the info dialog and backs up the current online info, both in the static
 * field and in preferences under "myOnlineInfoBackup". It then calls saveSnapshot with true.
 */
package app.chat.ui;

import android.view.View;

import app.chat.data.OnlineInfo;
import app.game.dialog.GameSettings;

public class StatsResetConfirmListener implements View.OnClickListener {
    public final StatsResetClickListener outer;

    @Override
    public void onClick(View view) {
        outer.dialog.dismiss();
        GameSettings settings = outer.settings;
        // The backup is parsed back from its string form, so the static copy matches exactly what
        // is stored in preferences.
        String backup = settings.getOnlineInfo().toString();
        GameSettings.onlineInfoBackup = OnlineInfo.parse(backup);
        // commit() writes synchronously, so the stored backup exists before saveSnapshot runs.
        settings.prefs.edit().putString("myOnlineInfoBackup", backup).commit();
        outer.game.saveSnapshot(settings, true);
    }

    public StatsResetConfirmListener(StatsResetClickListener outer) {
        this.outer = outer;
    }
}
