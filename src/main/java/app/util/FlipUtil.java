package app.util;

import android.content.Context;

/**
 * Reads the board-flip setting from the app's "Preferences" file.
 */
public class FlipUtil {
    public static boolean isFlipHorizontally(Context context) {
        return context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getBoolean("FlipBoardHorizontally", false);
    }
}
