/*
 * Click handler that stops the owner's move timer, then sends a message with no body that holds
 * only the AcceptTurnOffTimer code 'F'.
 */
package app.chat.ui;

import android.view.View;

public class TurnOffTimerAcceptListener implements View.OnClickListener {

	public final OnlineGame owner;
	public TurnOffTimerAcceptListener(final OnlineGame app) {
		this.owner = app;
	}
	@Override
	public void onClick(View v) {
		owner.moveTimer.stopTimer();
		final String str = MessageType.AcceptTurnOffTimer.toChar() + "";
		owner.sendData(str.getBytes());
	}
}
