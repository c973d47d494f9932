/*
 * Stores pencil marks as a 9×9×9 array of 0/1 flags, indexed by column, row and digit minus one,
 * so digits passed in must be 1–9. Marks are set one at a time, cleared per cell and tested.
 * asString flattens them into 729 characters: nine per cell, in digit order, with cells taken
 * row-major.
 */
package app.sudoku.puzzles;

public class CandidateGrid {

	public int[][][] marks;

	public void addCandidate(int whichColumn, int whichRow, int intendedValue) {
		marks[whichColumn][whichRow][intendedValue-1] = 1;
	}

	public void clearCandidates(int whichColumn, int whichRow) {
		for (int i = 0; i < 9; i++){
			marks[whichColumn][whichRow][i] = 0;
		}
	}

	/**
	 * Clears the same nine entries as clearCandidates.
	 */
	public void resetCandidates(int whichColumn, int whichRow) {
		for (int i = 0; i < 9; i++){
			marks[whichColumn][whichRow][i] = 0;
		}
	}

	public boolean hasCandidate(int whichColumn, int whichRow,
			int intendedValue) {
		return marks[whichColumn][whichRow][intendedValue-1] == 1;
	}

	public CandidateGrid() {
		marks = new int[9][9][9];
		for (int whichRow = 0; whichRow < 9; whichRow++) {
			for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
				for (int n = 0; n < 9; n++) {
					marks[n][whichColumn][whichRow] = 0;
				}
			}
		}
	}

	public String asString() {
		String serializedCandidateGrid = "";
		for (int whichRow = 0; whichRow < 9; whichRow++) {
			for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
				for (int whichValue = 0; whichValue < 9; whichValue++) {
					serializedCandidateGrid = serializedCandidateGrid
							+ Integer
									.toString(marks[whichColumn][whichRow][whichValue]);
				}
			}
		}
		return serializedCandidateGrid;
	}
}
