/*
 * Holds the mutable state a game controller shares with its screen: login name, enabled flag,
 * settings, activity and listener. Subclasses supply the player-info lookups, and a controller
 * counts as logged in once a name is set.
 */
package app.chat.ui;

import app.game.dialog.GameSettings;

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

    public abstract PlayerInfo getOwnParticipantInfo();

    /**
     * Requires activity to be set first, or this throws NullPointerException.
     */
    public OnlinePlayer getInfoSource() {
        return activity.getPlayerInfo();
    }

    public boolean isLoggedIn() {
        return name != null;
    }

}
