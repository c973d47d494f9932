/*
 * Takes text typed into the private room ID dialog, trims spaces, and if anything remains stores
 * it under PrivateRoomKey and refreshes the menu subtitle from the game's private room ID; null or
 * blank input changes nothing.
 */
package app.chat.ui;

import app.dialog.menu.MenuDialog;
import app.util.PasswordCallback;
import app.util.StringUtil;

public class PrivateRoomIdListener implements PasswordCallback {
    public final OnlineGame game;
    public final MenuDialog dialog;

    @Override
    public void onInput(String text) {
        if (text == null) {
            return;
        }
        if (text.startsWith(" ")) {
            text = text.substring(1);
        }
        text = StringUtil.strip(text, " ");
        if (StringUtil.isBlank(text)) {
            return;
        }
        game.game.prefs.edit().putString("PrivateRoomKey", text).commit();
        dialog.setSubtitle(game.game.getPrivateRoomId());
    }

    public PrivateRoomIdListener(OnlineGame game, MenuDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }
}
