/*
 * Shows the score history in a titled message, one record name per line, with an empty title and
 * an OK button.
 */
package app.chat.ui.history;

import android.content.Context;

import app.dialog.MessageDialog;
import app.game.dialog.GameSettings;
import app.game.dialog.ScoreRecord;

/**
 * Lists the online games played.
 */
public class HistoryDialog {
    public static void show(Context context, GameSettings settings, boolean own) {
        StringBuilder sb = new StringBuilder();
        for (ScoreRecord record : settings.getScoreHistory())
            sb.append(record.name).append('\n');
        MessageDialog.showTitledMessage(context, "", sb.toString(), settings.getString(android.R.string.ok));
    }
}
