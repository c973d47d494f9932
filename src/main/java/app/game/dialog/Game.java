package app.game.dialog;

import android.app.Activity;
import android.content.SharedPreferences;

import app.util.CheckCallback;

/**
 * A game's settings and saved game, over the app's preferences. Saved-game values are gathered and
 * written together by save().
 */
public class Game extends CheckCallback {
    public SharedPreferences.Editor pending;

    public Game(Activity activity) {
        super(activity);
    }

    public SharedPreferences.Editor edit() {
        if (pending == null)
            pending = preferences.edit();
        return pending;
    }

    public void save() {
        edit().commit();
        pending = null;
    }

    public int getLaunchCount() {
        return preferences.getInt("LaunchCount", 0);
    }

    public void incrementLaunchCount() {
        preferences.edit().putInt("LaunchCount", getLaunchCount() + 1).commit();
    }

    public void refresh() {
        incrementLaunchCount();
    }

    public boolean isReady() {
        return true;
    }

    public boolean getFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public void setFlag(String key, boolean value) {
        setBoolean(key, value);
    }

    public CharSequence getText(int id) {
        return activity.getText(id);
    }

    public void saveTiles(String tiles) {
        edit().putString("SavedGameTilesKey", tiles);
    }

    public String getSavedTiles() {
        return preferences.getString("SavedGameTilesKey", "");
    }

    public void saveElapsed(long elapsed) {
        edit().putLong("SavedGameTimeKey", elapsed);
    }

    public long getElapsed() {
        return preferences.getLong("SavedGameTimeKey", 0L);
    }
}
