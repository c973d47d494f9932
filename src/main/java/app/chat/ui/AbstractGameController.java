package app.chat.ui;

import app.dialog.game.GameSettings;

public abstract class AbstractGameController implements ActionCallback {

    public String name = null;

    public boolean enabled = true;
    public GameSettings game = null;

    public GameActivity activity = null;

    public GameListener listener = null;

    public void onMessage(String from) {
    }

    public abstract PlayerInfo getGuestInfo();

    public abstract PlayerInfo getSelfInfo();

    public abstract PlayerInfo getOpponentInfo();

    public PlayerInfo2 getInfoSource() {
        return activity.getPlayerInfo();
    }

    public boolean isLoggedIn() {
        return name != null;
    }

}
