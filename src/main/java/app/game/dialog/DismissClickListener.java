/*
 * Closes the new-game dialog when the cancel button is tapped, without changing any settings.
 */
package app.game.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final NewGameDialog dialog;

	public DismissClickListener(NewGameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
