package app.util;

import android.content.Context;

/**
 * Writes to the app's "Preferences" file.
 */
public class PreferenceUtil {
    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
