/*
 * Dialog button listener that ignores which button was pressed and asks the holder's activity for
 * a new game.
 */
package app.sudoku.dialog;

import android.content.DialogInterface;

public class NewGameClickListener implements DialogInterface.OnClickListener {

	public final DialogHolder holder;
	
	public NewGameClickListener(DialogHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		holder.activity.newGame();
	}

}
