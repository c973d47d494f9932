/*
 * On click, opens a non-cancellable list dialog of the R.array.trudnosc entries, and picking one
 * starts a game through the holder's activity.
 */
package app.sudoku.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import elmelio.corners.mini.R;

public class DifficultyClickListener implements DialogInterface.OnClickListener {

	public final DialogHolder holder;
	
	public DifficultyClickListener(DialogHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(holder.context);
		dialog.setTitle(holder.context.getResources().getString(R.string.term_settings_difficulty));
		dialog.setCancelable(false);
		// The picked item's index goes unchanged to startGame as the game type, so the order of
		// the array decides which type each entry starts.
		dialog.setItems(R.array.trudnosc, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface itemDialog, int newGameType) {

				holder.activity.startGame(newGameType);
			}
		});
		dialog.show();
	}

}
