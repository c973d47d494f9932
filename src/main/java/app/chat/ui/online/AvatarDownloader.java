package app.chat.ui.online;

import app.util.Callback;

/**
 * Fetches a player's avatar; there is no server here, so none ever arrives.
 */
public class AvatarDownloader {
    public void load(String playerId, Callback callback) {
    }
}
