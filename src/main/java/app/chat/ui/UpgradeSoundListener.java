/*
 * Callback that plays the upgrade sound through the game activity's sound player whenever it is
 * called, ignoring its data argument.
 */
package app.chat.ui;

import app.dialog.SoundIds;
import app.util.Callback;

public class UpgradeSoundListener implements Callback {

	public final GameActivityBase activity;

	public UpgradeSoundListener(GameActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object data) {
		activity.sound.playSound(
				activity.sound.loadSound(SoundIds.sound_upgrade), 1);
	}

}
