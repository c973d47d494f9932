/*
 * Choice listener that starts a game on the activity with the chosen color index; the button index
 * is ignored.
 */
package app.sudoku.dialog;

import app.dialog.choice.ChoiceListener;

import elmelio.corners.mini.sudoku.presentation.SudokuActivity;

public final class SquareSelectionListener implements ChoiceListener {

	public final SudokuActivity activity;
	
	public SquareSelectionListener(SudokuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChoice(int colorIndex, int buttonIndex) {
		
		activity.startGame(colorIndex);
	}
}
