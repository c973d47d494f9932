package app.chat.ui;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
	public final OnlineGame owner;
	public ClickHandler(final OnlineGame app) {
		this.owner = app;
	}
	@Override
	public void onClick(View v) {
		owner.startNewGame();
	}
}
