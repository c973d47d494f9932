/*
 * Shows the black list's toString text in a message with an empty title and the platform's OK
 * label.
 */
package app.chat.ui.players;

import android.content.Context;

import app.chat.ui.OnlineGame;
import app.dialog.MessageDialog;
import app.game.dialog.GameSettings;

/**
 * Lists the players the user has blocked.
 */
public class BlockedPlayersDialog {
    public static void show(Context context, GameSettings settings, OnlineGame game) {
        MessageDialog.showTitledMessage(context, "", settings.getBlacklist().toString(), settings.getString(android.R.string.ok));
    }
}
