/*
 * Maps the "key_background" string in the default shared preferences to a background drawable, and
 * returns the shared CheckCallback instance cast to this type.
 */
package app.sudoku.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.CheckCallback;

import elmelio.corners.mini.R;

public class BackgroundPreferences extends CheckCallback {
	
	public SharedPreferences prefs;

	public BackgroundPreferences(Activity activity) {
		super(activity);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}
	
	/**
	 * "2" and "3" each pick their own drawable. A missing key falls back to "1", and any other
	 * string gets the same dark-paper drawable as "1".
	 */
	public int backgroundResId(){
		
		String value = prefs.getString("key_background", "1");
		
		if (value.equals("1"))
				return R.drawable.bk_dark_paper;
		else if (value.equals("2"))
				return R.drawable.bk_holidays;
		else if (value.equals("3"))
				return R.drawable.bk_blue;
		
		return R.drawable.bk_dark_paper;
	}
	
	public static BackgroundPreferences current(){
		// A null instance gives null. An instance of another CheckCallback subclass makes the cast
		// throw ClassCastException.
		return (BackgroundPreferences) CheckCallback.instance;
	}
}
