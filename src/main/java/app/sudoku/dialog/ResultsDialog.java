/*
 * A MessageDialog built from the results_dialog layout, with message_box passed to the parent as
 * its drawable.
 */
package app.sudoku.dialog;

import android.content.Context;

import app.dialog.MessageDialog;

import elmelio.corners.mini.R;

public class ResultsDialog extends MessageDialog {
	
	public ResultsDialog(Context context) {
		super(context, R.layout.results_dialog, R.drawable.message_box);
	}
}
