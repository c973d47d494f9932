package app.sudoku.dialog;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the board's font from the assets once.
 */
public class FontLoader {
	public static Typeface cachedTypeface;

	public static Typeface load(Context context) {
		if (cachedTypeface == null)
			cachedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Csmb.ttf");
		return cachedTypeface;
	}
}
