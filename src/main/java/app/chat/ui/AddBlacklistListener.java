/*
 * On click, records the opponent's id as blocked in the settings and adds a row showing that id to
 * the black list panel.
 */
package app.chat.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.dialog.GameSettings;

/**
 * Adds the current opponent to the chat black list.
 */
public class AddBlacklistListener implements View.OnClickListener {
    public final GameSettings settings;
    public final String playerId;
    public final TextView emptyMessage;
    public final LinearLayout listPanel;
    public final Context context;
    public final ChatSettingsDialog dialog;

    public AddBlacklistListener(GameSettings settings, String playerId, TextView emptyMessage, LinearLayout listPanel, Context context, ChatSettingsDialog dialog) {
        this.settings = settings;
        this.playerId = playerId;
        this.emptyMessage = emptyMessage;
        this.listPanel = listPanel;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        settings.blockUser(playerId);
        // The empty-list message is taken out of the panel before the first entry goes in. A null
        // message means there is nothing to remove.
        if (emptyMessage != null)
            listPanel.removeView(emptyMessage);
        ChatSettingsDialog.addBlacklistEntry(context, settings, listPanel, playerId);
    }
}
