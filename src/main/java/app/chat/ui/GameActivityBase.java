/*
 * Game screen base that reports clock and turn state to GameHost callers from the board's theme,
 * and shows a countdown. It also picks which of the two player slots, cells and overlay, holds the
 * remote player and which one drives the timer.
 */
package app.chat.ui;

import android.graphics.Color;
import android.widget.TextView;

import app.dialog.SoundIds;
import app.board.GameBoard;
import app.common.support.GameHost;
import app.game.model.GameState;
import app.game.model.SideColor;
import app.game.session.EnginePlayer;
import draughts.game.PlayerState;

public abstract class GameActivityBase extends GameBoard implements GameHost {

	public OnlineGame controller;

	public TextView countdownText;

	/**
	 * The text is hidden for 0 or above 15 seconds. Inside that window it turns red with a tick
	 * sound when the active controller's changed flag is set, and green otherwise.
	 */
	@Override
	public void showCountdown(int time) {
		if (time == 0 || time > 15) {
			countdownText.setText("");
			return;
		}

		if (getActiveController().changed) {
			countdownText.setTextColor(Color.RED);
			sound.playSound(sound.loadSound(SoundIds.sound_tick), 3);
		} else {
			countdownText.setTextColor(Color.GREEN);
		}

		countdownText.setText(time + "");
	}

	@Override
	public void stopTimers() {
		if (controller != null) {
			controller.clearState();
		}
		if (theme != null) {
			boardView.reset();
			theme.stopClock();
		}
		updateViews();
	}

	public void playClickSound() {
		if (selection.hasSelection())
			sound.playSound(sound.loadDropSound(), 1);
	}

	@Override
	public boolean isTimeAbove(int time) {
		if (theme != null) {
			if (theme.state == GameState.Started) {
				if (theme.history != null) {
					if (theme.history.getTime() > time) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean isTimerRunningAndEnabled() {
		// Both parts need a theme. The second also needs the active controller's changed flag, the
		// same flag that turns the countdown red.
		boolean isTimerRunning = theme != null
				&& theme.state == GameState.Started;
		boolean isTimerEnabled = theme != null
				&& getActiveController().changed;
		return isTimerRunning && isTimerEnabled;
	}

	@Override
	public boolean isTimerRunning() {
		return theme != null && theme.state == GameState.Started;
	}

	@Override
	public boolean isWhiteToMove() {
		return theme != null && theme.sideToMove == SideColor.WHITE;
	}

	public boolean isFinished() {
		return finished || selection.isCompleted() || selection.isCancelled();
	}

	/**
	 * Returns null unless both slots are set; cells is checked before overlay.
	 */
	public RemotePlayer getPlayerController() {
		if (cells == null || overlay == null)
			return null;

		if (cells instanceof RemotePlayer)
			return (RemotePlayer) cells;
		else if (overlay instanceof RemotePlayer)
			return (RemotePlayer) overlay;

		return null;
	}

	/**
	 * When cells holds an engine or remote player, overlay is the active controller; otherwise
	 * cells is. Returns null if either slot is unset.
	 */
	public PlayerState getActiveController() {
		if (cells == null || overlay == null)
			return null;

		if (cells instanceof EnginePlayer || cells instanceof RemotePlayer)
			return overlay;

		return cells;
	}

}
