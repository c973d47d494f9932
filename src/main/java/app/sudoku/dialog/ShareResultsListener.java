/*
 * Callback that ignores its argument and asks AppHelpers to choose the next level for the holder's
 * activity.
 */
package app.sudoku.dialog;

import app.util.Callback;
import app.util.AppHelpers;

public class ShareResultsListener implements Callback {

	public final DialogHolder holder;
	
	public ShareResultsListener(DialogHolder holder) {
		
		this.holder = holder;
	}
	@Override
	public void call(Object success) {

		AppHelpers.chooseNextLevel(holder.activity);
	}
}
