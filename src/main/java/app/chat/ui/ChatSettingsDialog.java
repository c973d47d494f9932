/*
 * A message dialog built from the chat settings layout, with a helper that appends black list
 * rows.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.MessageDialog;
import app.dialog.ResourceIds;
import app.game.dialog.GameSettings;

import elmelio.corners.mini.R;

/**
 * Chat settings: the black list, turning chat off, not playing with strangers.
 */
public class ChatSettingsDialog extends MessageDialog {
    public ChatSettingsDialog(Context context) {
        super(context, R.layout.chat_settings_dialog, ResourceIds.message_box);
    }

    /**
     * Appends a plain text row holding the nickname at the end of the panel.
     */
    public static void addBlacklistEntry(Context context, GameSettings settings, LinearLayout listPanel, String nickname) {
        TextView entry = new TextView(context);
        entry.setText(nickname);
        listPanel.addView(entry);
    }
}
