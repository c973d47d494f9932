/*
 * Shows a statistics table and a total score for the game. showStats builds a header row whose
 * columns depend on the game's showDraws, showTime and showMars flags, then adds one row per
 * PlayerStats from the stats list in the same column order. It also computes a score sum and wires
 * a reset button, placed behind a confirmation, and a close button. The three add*Cell helpers
 * create the styled TextView cells.
 */
package app.game.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import app.core.model.PlayerStats;
import app.core.model.StatsData;
import app.dialog.LayoutRes;
import app.dialog.MessageDialog;
import app.dialog.ResourceIds;
import app.dialog.StringRes;
import app.dialog.ViewIds;
import app.dialog.ConfirmDialog;
import app.util.Callback;

public class StatsDialog extends MessageDialog {

	/**
	 * Returns the dialog already shown. The callback, if not null, is called with the dialog when
	 * the close button is pressed.
	 */
	public static StatsDialog showStats(final Context context, Game game, Callback callback) {
		final StatsDialog dialog = new StatsDialog(context);

        final StatsData statsData = game.getStatsData();
        boolean showTime = game.showTime;
        boolean showDraws = game.showDraws;
        boolean showMars = game.showMars;

		TableLayout scoresTable = dialog.findViewById(ViewIds.scores_table);
		scoresTable.setGravity(Gravity.LEFT);
		scoresTable.setStretchAllColumns(true);

		TableRow scoresRow = new TableRow(context);
		scoresRow.setGravity(Gravity.LEFT);
		scoresRow.setBackgroundColor(0xFF481313);

		scoresRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Header columns must match the data row order below: number, won, optional draw, lost,
		// optional time, optional mars.
		addHeaderCell(context, scoresRow, "#");
        addIntCell(context, scoresRow, StringRes.term_stats_won);
        if (showDraws) {
            addIntCell(context, scoresRow, StringRes.term_stats_draw);
        }
        addIntCell(context, scoresRow, StringRes.term_stats_lost);
	    if (showTime) {
            addHeaderCell(context, scoresRow, "MM:SS");
        }
        if (showMars) {
            addIntCell(context, scoresRow, StringRes.term_mars);
        }

		scoresTable.addView(scoresRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// every second row gets a stripe, starting with the second one
		boolean isStriped = false;
        for (PlayerStats playerStats : statsData.getList()) {
			scoresRow = new TableRow(context);
			scoresRow.setGravity(Gravity.LEFT);
            if (isStriped) scoresRow.setBackgroundColor(0x11000000);
			isStriped = !isStriped;
			scoresRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // A zero or negative value shows as a dash in every numeric column.
            addTextCell(context, scoresRow, playerStats.number > 0 ? ("" + playerStats.number) : "-");

			addTextCell(context, scoresRow, playerStats.wins > 0 ?("" + playerStats.wins) : "-");
            if (showDraws) {
                addTextCell(context, scoresRow, playerStats.draws > 0 ? ("" + playerStats.draws) : "-");
            }
            addTextCell(context, scoresRow, playerStats.losses > 0 ? ("" + playerStats.losses): "-");
			if (showTime) {
                // A time of 1000 ms or less counts as empty and shows a dash.
                addTextCell(context, scoresRow, (playerStats.time.millis > 1000) ? playerStats.time.toString() : "-");
            }
            if (showMars) {
                addTextCell(context, scoresRow, playerStats.mars > 0 ? ("" + playerStats.mars) : "-");
            }

			scoresTable.addView(scoresRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

        TextView textView = dialog.findViewById(ViewIds.scores);

        StringBuilder sb = new StringBuilder();
        sb.append(game.getString(StringRes.term_stats_scores)).append(": ");
		int scores = 0;
		// Scores are summed over the playerStats map rather than the displayed list. A player with
		// wins adds (number - 1) * 1000, and any player with games adds (2 * wins + draws) *
		// number. For example, number 3, wins 2, draws 1 and losses 0 give 2000 + 15 = 2015.
		for (PlayerStats playerStats : game.getStatsData().playerStats.values()) {
            if (playerStats.wins > 0) {
                scores += Math.max(0, playerStats.number - 1) * 1000;
            }
			if (playerStats.wins + playerStats.losses + playerStats.draws > 0) {
				scores += (playerStats.wins * 2 + playerStats.draws) * playerStats.number;
			}
		}
		sb.append(scores);
        textView.setText(sb.toString());

		Button resetButton = dialog.findViewById(ViewIds.dialogButtonReset);
        resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // Stats are reset only from the listener handed to ConfirmDialog, not by the reset
                // tap itself.
                ConfirmDialog.show(context, StringRes.term_button_stats_reset, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Replaces the shared static Game.statsData with one parsed from an empty
						// string and the player names, then stores its text under the StatsData
						// preference key. commit writes synchronously, before the dialog closes.
						Game.statsData = StatsData.parse("", game.getPlayerNames());
						String stats = Game.statsData.toString();
						game.preferences.edit().putString("StatsData", stats).commit();
						// The open table is not rebuilt after a reset; the dialog closes instead.
						dialog.dismiss();
					}
				});
			}
		});

        // The button with the cancel id serves as the close button here.
        Button okButton = dialog.findViewById(ViewIds.dialogButtonCancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The callback runs before dismiss, while the dialog is still showing.
				if (callback != null) callback.call(dialog);
				dialog.dismiss();
			}
		});

		dialog.show();
		return dialog;
	}

	public StatsDialog(Context context) {
		super(context, LayoutRes.game_stats_dialog, ResourceIds.bkg_control_box);
	}

	/**
	 * Header cell built from a string resource id. It is styled like addHeaderCell, which takes
	 * literal text instead.
	 */
	public static void addIntCell(Context context, TableRow scoresRow, int label) {
		TextView playerCell = new TextView(context);
		playerCell.setGravity(Gravity.LEFT);
		playerCell.setText(label);
		playerCell.setTypeface(null, Typeface.BOLD);
		playerCell.setTextColor(0xFFFFEDB5);
		playerCell.setPadding(2, 2, 2, 2);
		playerCell.setTextSize(12f);

		scoresRow.addView(playerCell);
	}

	/**
	 * Body cell, with smaller text, a different color and tighter vertical padding than the header
	 * cells.
	 */
	public static void addTextCell(Context context, TableRow scoresRow, String text) {
		TextView playerCell = new TextView(context);
		playerCell.setText(text);
		playerCell.setTextColor(0xFF481313);
		playerCell.setPadding(2, 1, 2, 1);
		playerCell.setTextSize(11f);

		scoresRow.addView(playerCell);
	}

	public static void addHeaderCell(Context context, TableRow scoresRow,
			String label) {
		TextView playerCell = new TextView(context);
		playerCell.setGravity(Gravity.LEFT);
		playerCell.setText(label);
		playerCell.setTypeface(null, Typeface.BOLD);
		playerCell.setTextColor(0xFFFFEDB5);
		playerCell.setPadding(2, 2, 2, 2);
		playerCell.setTextSize(12f);

		scoresRow.addView(playerCell);
	}

}
