package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

/**
 * The root of the app's settings: the app's default preferences, under both names prefs and
 * preferences, and the audio service. The newest one is the instance the ads code reads.
 */
public class CheckCallback {
    public static CheckCallback instance;

    public final Activity activity;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final AudioManager audioManager;

    public CheckCallback(Activity activity) {
        instance = this;
        AppSettings.instance.context = activity.getApplicationContext();
        this.activity = activity;
        this.prefs = this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public boolean isPremium() {
        return getBoolean("IsPremium", false);
    }

    public boolean isAdFree() {
        return getBoolean("IsAdFree", false);
    }

    public boolean isFullAdDisabled() {
        return getBoolean("IsFullAdDisabled", false);
    }

    public boolean isAdsDisabled() {
        return isPremium() || isAdFree();
    }

    /**
     * Notes when a full-screen ad was shown, for the gap before the next one.
     */
    public void registerImpression() {
        preferences.edit().putLong("IsFullAdShownNowKey", TimeSource.getInstance().currentTimeMillis()).commit();
    }
}
