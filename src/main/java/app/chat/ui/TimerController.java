/*
 * Runs a turn clock for an online game with three Tickers: a main alarm for the turn, a one-shot
 * grace alarm armed after a timeout, and a one-second alarm that refreshes the countdown. callback
 * must be an OnlineGame, since every alarm casts it.
 */
package app.chat.ui;

import android.app.Activity;

import app.util.Callback;
import app.util.Stopwatch;
import app.util.Ticker;

public class TimerController {

	public OnlineCallbacks callback;

	public boolean running = false;

	public Activity activity = null;

	public Ticker timerAlarm = null;
	public Ticker warningAlarm = null;
	public Ticker secondAlarm = null;

	public Stopwatch stopwatch = new Stopwatch();
	public int initialSeconds = 0;
	public int remainingSeconds = 0;

	public TimerController(Activity activity, OnlineCallbacks callback,
                           int remaining) {
		super();
		this.callback = callback;
		this.remainingSeconds = remaining;
		this.initialSeconds = remaining;
		this.activity = activity;
	}

	/**
	 * The first call creates the tickers; later calls disable them and re-arm them with the
	 * current remainingSeconds.
	 */
	public void startTimer() {
		this.running = true;

		stopwatch.reset(0L);

		if (timerAlarm == null) {
			warningAlarm = new Ticker(activity);
			warningAlarm.repeating = true;
			warningAlarm.callback = new Callback() {
				public void call(Object data) {
					warningAlarm.setEnabled(false);

					((OnlineGame) callback).resolveTimeout(true);
				}
			};

			timerAlarm = Ticker.schedule(activity,
					remainingSeconds, new Callback() {
						public void call(Object data) {
							stopTimer();

							// resolveTimeout(false) returns the grace delay. When it is positive,
							// the clock counts as running again and the grace alarm fires once,
							// disabling itself before it calls resolveTimeout(true).
							int timeoutRemaining = ((OnlineGame) callback).resolveTimeout(false);

							if (timeoutRemaining > 0) {
								running = true;
								warningAlarm.delay = timeoutRemaining;
								warningAlarm.setEnabled(true);
							}
						}
					});

			secondAlarm = new Ticker(activity);
			secondAlarm.setPeriod(1000L);
			secondAlarm.callback = new Callback() {
				public void call(Object data) {
					// The division by 1000 treats remainingSeconds as milliseconds: with 30000 and
					// 12 seconds elapsed, the display reads 18.
					int displaySeconds = remainingSeconds / 1000
							- stopwatch.elapsed().getSeconds();

					OnlineCallbacks callback = TimerController.this.callback;
					((OnlineGame) callback).gameState
							.showCountdown(displaySeconds);
				}
			};
			if (!secondAlarm.started)
				secondAlarm.start();

		} else {
			warningAlarm.setEnabled(false);
			timerAlarm.setEnabled(false);
			timerAlarm.delay = remainingSeconds;
			timerAlarm.setEnabled(true);

			secondAlarm.setEnabled(false);
			secondAlarm.setEnabled(true);
		}
	}

	public void stopTimer() {
		this.running = false;

		if (stopwatch != null)
			stopwatch.stop();

		if (timerAlarm != null) {
			timerAlarm.setEnabled(false);
		}

		if (warningAlarm != null) {
			warningAlarm.setEnabled(false);
		}

		if (secondAlarm != null) {
			secondAlarm.setEnabled(false);
		}
	}

	/**
	 * Restarts from the initial value, and only if the clock was running.
	 */
	public void resumeTimer() {
		this.remainingSeconds = this.initialSeconds;

		if (running) {
			startTimer();
		}
	}

}
