/*
 * Handles the two buttons of the Sudoku screen by their view ids; ids other than these two are
 * ignored.
 */
package app.games.mini.sudoku.view;

import android.view.View;

import app.sudoku.dialog.DialogHolder;
import app.sudoku.dialog.DifficultyClickListener;

import elmelio.corners.mini.R;
import elmelio.corners.mini.sudoku.presentation.SudokuActivity;

/**
 * The Sudoku screen's buttons: New game asks for the level, Background shows the next one.
 */
public class ButtonClickListener implements View.OnClickListener {

	public final SudokuActivity activity;

	public ButtonClickListener(SudokuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNewGame:
			// The difficulty listener is called directly, with no dialog and index 0.
			new DifficultyClickListener(new DialogHolder(activity, activity)).onClick(null, 0);
			break;
		case R.id.btnBackground:
			activity.changeBackground();
			// The redraw makes the new background appear at once.
			activity.sudokuView.invalidate();
			break;
		}
	}
}
