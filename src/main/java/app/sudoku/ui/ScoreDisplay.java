/*
 * Updates the game's text views. A Ticker callback writes the stopwatch's elapsed time into
 * timeView, and showMessage and showScores post their updates through a main-looper Handler so
 * other threads can call them. The constructor also sets the buffied.ttf asset font on both score
 * views.
 */
package app.sudoku.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

import app.util.Callback;
import app.util.Stopwatch;
import app.util.Ticker;

import elmelio.corners.mini.R;

public class ScoreDisplay {

	public Stopwatch timer = new Stopwatch();
	public Activity activity = null;

	public ScoreDisplay(final Activity context) {
		super();

		this.activity = context;

		Ticker timerService = new Ticker(context);
		timerService.callback = new Callback() {

			@Override
			public void call(Object tick) {

				// Runs on each tick and looks up timeView by id every time, so that view must
				// exist in the activity's current layout.
				final String timerText = timer.elapsed().toString();

				((TextView) activity.findViewById(R.id.timeView)).setText(timerText);
			}
		};

		if (!timerService.running)
			timerService.start();

		AssetManager am = context.getAssets();
		// createFromAsset throws when the font asset is missing, so the constructor needs
		// buffied.ttf in the assets.
		Typeface tf = Typeface.createFromAsset(am, "buffied.ttf");

		((TextView) context.findViewById(R.id.blackScores)).setTypeface(tf);
		((TextView) context.findViewById(R.id.whiteScores)).setTypeface(tf);
	}

	/**
	 * A short message in the countdown field.
	 */
	public void showMessage(final String message) {

		new Handler(activity.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {

				((TextView) activity.findViewById(R.id.txtTimemout)).setText(message);
			}
		});
	}

	public void showScores(final String whiteScore, final String blackScore) {
		
		new Handler(activity.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {

				TextView whiteText = activity.findViewById(R.id.whiteScores);
				TextView blackText = activity.findViewById(R.id.blackScores);

				whiteText.setText(whiteScore);
				blackText.setText(blackScore);
			}
		});
	}
}
