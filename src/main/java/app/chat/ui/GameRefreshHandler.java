/*
 * Adapts an OnlineGame to the Callback interface: each call ignores its data and runs that game's
 * connection check.
 */
package app.chat.ui;

import app.util.Callback;

public class GameRefreshHandler implements Callback {
    public final OnlineGame game;

    public GameRefreshHandler(OnlineGame game) {
        this.game = game;
    }

    @Override
    public void call(final Object data) {
        game.checkConnection();
    }
}
