/*
 * Holds an online player's key and user name, putting a placeholder name in place of a null one;
 * two players are equal when their keys are equal.
 */
package app.chat.ui;

import android.net.Uri;

public class OnlinePlayer {
    public String photoUrl;
    public String userName;
    public String key;

    public OnlinePlayer(String key, String userName, Uri uri) {
        this.userName = userName;
        this.key = key;
        if (userName == null) {
            this.userName = "InvalidUserName";
        }
    }

    /**
     * Players are equal when their keys are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof OnlinePlayer && ((OnlinePlayer) o).key.equals(key);
    }
}
