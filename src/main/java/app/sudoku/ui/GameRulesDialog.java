/*
 * Untitled dialog that shows the game_rules_dialog layout on a custom window background. show
 * builds one, wires its OK button to dismiss it and displays it.
 */
package app.sudoku.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import elmelio.corners.mini.R;

public class GameRulesDialog extends Dialog {

	public GameRulesDialog(Context context) {
		super(context);

		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.game_rules_dialog);
		getWindow().setBackgroundDrawableResource(R.drawable.bkg_control_box);
	}

	public static void show(Context context) {
	
		GameRulesDialog dialog = new GameRulesDialog(context);

		Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new DialogDismissListener(dialog));
		dialog.show();
	}
}
