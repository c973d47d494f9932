/*
 * Drives the game's time and step labels. A Ticker callback advances a Stopwatch and writes it to
 * the time label, while refreshDisplay shows the best steps and time from activity.game and zeroes
 * the current labels. The constructor refreshes at once, so the activity layout must already hold
 * all four labels.
 */
package app.fifteen;

import android.widget.TextView;

import app.util.Callback;
import app.util.Duration;
import app.util.Stopwatch;
import app.util.Ticker;

import elmelio.corners.mini.R;
import elmelio.corners.mini.fifteen.F15MainActivity;

public class StatsPanel {

	public Stopwatch stopwatch = new Stopwatch();
	public F15MainActivity activity = null;

	public StatsPanel(F15MainActivity activity) {

		super();

		this.activity = activity;

		Ticker timer = new Ticker(activity);

		timer.callback = new Callback() {

			@Override
			public void call(Object context) {

				Duration d = stopwatch.tick();

				// At 59:59 the stopwatch restarts, but this tick still shows 59:59.
				if (d.getMinutes() == 59 && d.getSeconds() == 59)
					stopwatch.reset();

				TextView label = StatsPanel.this.activity.findViewById(R.id.gadgetTime);
				label.setText(d.toString());
			}
		};

		if (!timer.running)
			timer.start();

		refreshDisplay();
	}

	public void refreshDisplay() {
		TextView label;
		label = activity.findViewById(R.id.gadgetBestSteps);
		label.setText("" + this.activity.game.getBestSteps());

		label = activity.findViewById(R.id.gadgetBestTime);
		Duration best = this.activity.game.getBestTime();
		// Shows mm:ss with zero padding, e.g. 3 min 7 s shows 03:07.
		label.setText(String.format("%02d:%02d", best.getMinutes(), best.getSeconds()));

		// Only the label is reset; the stopwatch keeps running, so the next tick overwrites 00:00.
		label = activity.findViewById(R.id.gadgetTime);
		label.setText("00:00");
		label = activity.findViewById(R.id.gadgetSteps);
		label.setText("0");
	}

	public void setSteps(int steps) {
		TextView label = activity.findViewById(R.id.gadgetSteps);
		label.setText("" + steps);
	}

}
