package app.chat.ui;

import android.view.View;

/**
 * Accepts the opponent's rematch: a new game starts.
 */
public class RematchAcceptListener implements View.OnClickListener {
	public final OnlineGame owner;
	public RematchAcceptListener(final OnlineGame owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.startNewGame();
	}
}
