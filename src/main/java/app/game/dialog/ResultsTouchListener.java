/*
 * Touch handler for the Results button. A tap inside the view opens the statistics dialog with no
 * callback, then closes the results dialog.
 */
package app.game.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import app.dialog.MessageDialog;

public class ResultsTouchListener implements View.OnTouchListener {
	public final MessageDialog dialog;
	public final Context context;
	public final Game game;

    public ResultsTouchListener(ResultsDialog resultsDialog, MessageDialog dialog, Context context, Game game) {
		this.dialog = dialog;
		this.context = context;
		this.game = game;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches outside the view return false, leaving the event to other handlers.
        if (dialog.isTapInside(view, event)) {
			StatsDialog.showStats(context, game, null);
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
