/*
 * Click listener that dismisses the GameRulesDialog it was given; GameRulesDialog attaches it to
 * its OK button.
 */
package app.sudoku.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

	public final GameRulesDialog dialog;
	
	public DialogDismissListener(GameRulesDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
	
}
