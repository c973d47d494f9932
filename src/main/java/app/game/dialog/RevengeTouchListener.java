/*
 * Touch handler for the Revenge button. A tap inside the view calls the handler with the touched
 * view, then closes the results dialog.
 */
package app.game.dialog;

import android.view.MotionEvent;
import android.view.View;
import app.dialog.MessageDialog;
import app.util.Callback;

public class RevengeTouchListener implements View.OnTouchListener {
	public final MessageDialog dialog;
	public final Callback handler;

	public RevengeTouchListener(ResultsDialog resultsDialog, MessageDialog dialog, Callback handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The handler runs before dismiss and must not be null, which ResultsDialog ensures.
        if (dialog.isTapInside(view, event)) {
            handler.call(view);
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
