/*
 * Holds a 9×9 sudoku grid as cells[column][row], with 0 for an empty cell, plus matching grids of
 * conflict and given flags and a count per digit. generate fills the board in one of two ways: it
 * builds random puzzles through PuzzleGenerator until SolutionCounter reports at most one
 * solution, or it parses a stored puzzle string picked by level. load reads the 162-character form
 * that toString writes. updateConflicts rebuilds every conflict flag from cells, so it must run
 * after cells change and before isSolved or isConflict are read. rowOf and columnOf split a
 * row-major index 0–80 into its row and column.
 */
package app.sudoku.puzzles;

import java.io.IOException;

import app.sudoku.solver.SolutionCounter;

public class Board {

	/**
	 * Grid values indexed [column][row]: 0 means empty and 1–9 is a placed digit. generate and
	 * load replace the whole array.
	 */
	public int[][] cells;
	/**
	 * Same indexing as cells. A flag is true when the cell's nonzero value repeats in its row,
	 * column or box, and only updateConflicts writes these flags.
	 */
	public boolean[][] conflicts;
	/**
	 * digitCounts[d - 1] counts the cells holding d. generate and load only add to it, so it
	 * matches one board only if it started at zero, as it does in a fresh Board.
	 */
	public int[] digitCounts;
	/**
	 * Same indexing as cells. Written through setGiven and carried through a save by toString and
	 * load.
	 */
	public boolean[][] given;

	/**
	 * Indexes run row-major, so 40 gives column 4; rowOf gives the matching row.
	 */
	public int columnOf(int point) {
		return point % 9;
	}

	/**
	 * An empty cell yields "0".
	 */
	public String cellText(int whichColumn, int whichRow) {
		return Integer.toString(cells[whichColumn][whichRow]);
	}

	/**
	 * Rebuilds the flags from scratch: it clears the whole grid, then checks pairs along every
	 * line, then checks the box pairs that the line checks cannot reach. After the first pass a
	 * flag is only ever set, so a cell caught in several clashes stays true.
	 */
	public void updateConflicts() {
		for (int whichRow = 0; whichRow < 9; whichRow++) {
			for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
				conflicts[whichColumn][whichRow] = false;
			}
		}
		// For each index k, compares every ordered pair of cells in the line cells[*][k] and in
		// the line cells[k][*]; equal nonzero values mark both cells. Zeros are skipped, so two
		// empty cells never conflict.
		for (int whichRowOrColumn = 0; whichRowOrColumn < 9; whichRowOrColumn++) {
			for (int secondIndex = 0; secondIndex < 9; secondIndex++) {
				for (int thirdIndex = 0; thirdIndex < 9; thirdIndex++) {
					if (cells[secondIndex][whichRowOrColumn] == cells[thirdIndex][whichRowOrColumn]
							&& secondIndex != thirdIndex
							&& cells[secondIndex][whichRowOrColumn] != 0
							&& cells[thirdIndex][whichRowOrColumn] != 0) {
						conflicts[secondIndex][whichRowOrColumn] = true;
						conflicts[thirdIndex][whichRowOrColumn] = true;
					}
					if (cells[whichRowOrColumn][secondIndex] == cells[whichRowOrColumn][thirdIndex]
							&& secondIndex != thirdIndex
							&& cells[whichRowOrColumn][secondIndex] != 0
							&& cells[whichRowOrColumn][thirdIndex] != 0) {
						conflicts[whichRowOrColumn][secondIndex] = true;
						conflicts[whichRowOrColumn][thirdIndex] = true;
					}
				}
			}
		}
		int whichRow;
		int whichColumn;
		// same-box pairs not already covered by the row and column checks
		for (whichRow = 0; whichRow < 9; whichRow += 3) {
			for (whichColumn = 0; whichColumn < 9; whichColumn += 3) {
				if (cells[whichColumn + 0][whichRow + 0] == cells[whichColumn
						+ 1][whichRow + 1]
						&& cells[whichColumn + 0][whichRow + 0] != 0
						&& cells[whichColumn + 1][whichRow + 1] != 0) {
					conflicts[whichColumn + 0][whichRow + 0] = true;
					conflicts[whichColumn + 1][whichRow + 1] = true;
				}
				if (cells[whichColumn + 0][whichRow + 0] == cells[whichColumn
						+ 2][whichRow + 1]
						&& cells[whichColumn + 0][whichRow + 0] != 0
						&& cells[whichColumn + 2][whichRow + 1] != 0) {
					conflicts[whichColumn + 0][whichRow + 0] = true;
					conflicts[whichColumn + 2][whichRow + 1] = true;
				}
				if (cells[whichColumn + 0][whichRow + 0] == cells[whichColumn
						+ 1][whichRow + 2]
						&& cells[whichColumn + 0][whichRow + 0] != 0
						&& cells[whichColumn + 1][whichRow + 2] != 0) {
					conflicts[whichColumn + 0][whichRow + 0] = true;
					conflicts[whichColumn + 1][whichRow + 2] = true;
				}
				if (cells[whichColumn + 0][whichRow + 0] == cells[whichColumn
						+ 2][whichRow + 2]) {
					if (cells[whichColumn + 0][whichRow + 0] != 0
							&& cells[whichColumn + 2][whichRow + 2] != 0) {
						conflicts[whichColumn + 0][whichRow + 0] = true;
						conflicts[whichColumn + 2][whichRow + 2] = true;
					}
				}

				if (cells[whichColumn + 1][whichRow + 0] == cells[whichColumn
						+ 0][whichRow + 1]
						&& cells[whichColumn + 1][whichRow + 0] != 0
						&& cells[whichColumn + 0][whichRow + 1] != 0) {
					conflicts[whichColumn + 1][whichRow + 0] = true;
					conflicts[whichColumn + 0][whichRow + 1] = true;
				}
				if (cells[whichColumn + 1][whichRow + 0] == cells[whichColumn
						+ 2][whichRow + 1]
						&& cells[whichColumn + 1][whichRow + 0] != 0
						&& cells[whichColumn + 2][whichRow + 1] != 0) {
					conflicts[whichColumn + 1][whichRow + 0] = true;
					conflicts[whichColumn + 2][whichRow + 1] = true;
				}
				if (cells[whichColumn + 1][whichRow + 0] == cells[whichColumn
						+ 0][whichRow + 2]
						&& cells[whichColumn + 1][whichRow + 0] != 0
						&& cells[whichColumn + 0][whichRow + 2] != 0) {
					conflicts[whichColumn + 1][whichRow + 0] = true;
					conflicts[whichColumn + 0][whichRow + 2] = true;
				}
				if (cells[whichColumn + 1][whichRow + 0] == cells[whichColumn
						+ 2][whichRow + 2]) {
					if (cells[whichColumn + 1][whichRow + 0] != 0
							&& cells[whichColumn + 2][whichRow + 2] != 0) {
						conflicts[whichColumn + 1][whichRow + 0] = true;
						conflicts[whichColumn + 2][whichRow + 2] = true;
					}
				}

				if (cells[whichColumn + 2][whichRow + 0] == cells[whichColumn
						+ 0][whichRow + 1]
						&& cells[whichColumn + 2][whichRow + 0] != 0
						&& cells[whichColumn + 0][whichRow + 1] != 0) {
					conflicts[whichColumn + 2][whichRow + 0] = true;
					conflicts[whichColumn + 0][whichRow + 1] = true;
				}
				if (cells[whichColumn + 2][whichRow + 0] == cells[whichColumn
						+ 1][whichRow + 1]
						&& cells[whichColumn + 2][whichRow + 0] != 0
						&& cells[whichColumn + 1][whichRow + 1] != 0) {
					conflicts[whichColumn + 2][whichRow + 0] = true;
					conflicts[whichColumn + 1][whichRow + 1] = true;
				}
				if (cells[whichColumn + 2][whichRow + 0] == cells[whichColumn
						+ 0][whichRow + 2]
						&& cells[whichColumn + 2][whichRow + 0] != 0
						&& cells[whichColumn + 0][whichRow + 2] != 0) {
					conflicts[whichColumn + 2][whichRow + 0] = true;
					conflicts[whichColumn + 0][whichRow + 2] = true;
				}
				if (cells[whichColumn + 2][whichRow + 0] == cells[whichColumn
						+ 1][whichRow + 2]
						&& cells[whichColumn + 2][whichRow + 0] != 0
						&& cells[whichColumn + 1][whichRow + 2] != 0) {
					conflicts[whichColumn + 2][whichRow + 0] = true;
					conflicts[whichColumn + 1][whichRow + 2] = true;
				}

				// From offset row 1 onward, the only partners left are in offset row 2, since
				// every pair involving offset row 0 was tested above.
				if (cells[whichColumn + 0][whichRow + 1] == cells[whichColumn
						+ 1][whichRow + 2]
						&& cells[whichColumn + 0][whichRow + 1] != 0
						&& cells[whichColumn + 1][whichRow + 2] != 0) {
					conflicts[whichColumn + 0][whichRow + 1] = true;
					conflicts[whichColumn + 1][whichRow + 2] = true;
				}
				if (cells[whichColumn + 0][whichRow + 1] == cells[whichColumn
						+ 2][whichRow + 2]
						&& cells[whichColumn + 0][whichRow + 1] != 0
						&& cells[whichColumn + 2][whichRow + 2] != 0) {
					conflicts[whichColumn + 0][whichRow + 1] = true;
					conflicts[whichColumn + 2][whichRow + 2] = true;
				}

				if (cells[whichColumn + 1][whichRow + 1] == cells[whichColumn
						+ 0][whichRow + 2]
						&& cells[whichColumn + 1][whichRow + 1] != 0
						&& cells[whichColumn + 0][whichRow + 2] != 0) {
					conflicts[whichColumn + 1][whichRow + 1] = true;
					conflicts[whichColumn + 0][whichRow + 2] = true;
				}
				if (cells[whichColumn + 1][whichRow + 1] == cells[whichColumn
						+ 2][whichRow + 2]
						&& cells[whichColumn + 1][whichRow + 1] != 0
						&& cells[whichColumn + 2][whichRow + 2] != 0) {
					conflicts[whichColumn + 1][whichRow + 1] = true;
					conflicts[whichColumn + 2][whichRow + 2] = true;
				}

				if (cells[whichColumn + 2][whichRow + 1] == cells[whichColumn
						+ 0][whichRow + 2]
						&& cells[whichColumn + 2][whichRow + 1] != 0
						&& cells[whichColumn + 0][whichRow + 2] != 0) {
					conflicts[whichColumn + 2][whichRow + 1] = true;
					conflicts[whichColumn + 0][whichRow + 2] = true;
				}
				if (cells[whichColumn + 2][whichRow + 1] == cells[whichColumn
						+ 1][whichRow + 2]
						&& cells[whichColumn + 2][whichRow + 1] != 0
						&& cells[whichColumn + 1][whichRow + 2] != 0) {
					conflicts[whichColumn + 2][whichRow + 1] = true;
					conflicts[whichColumn + 1][whichRow + 2] = true;
				}
			}
		}
	}

	/**
	 * Level 0 builds a random puzzle, asking for 36 cleared cells. Levels 1–4 parse a stored
	 * string. Any other level leaves cells all zero and given untouched.
	 */
	public void generate(int level) throws IOException {
		int lastUnanswered = 36;
		int[][] proposedBoard = new int[9][9];
		if (level == 0) {
			PuzzleGenerator pg = new PuzzleGenerator();
			// regenerate until the puzzle has at most one solution
			do {
				proposedBoard = pg.generatePuzzle(lastUnanswered);
				// The counter is a shared static field, so it is zeroed before each count. The
				// loop keeps the first puzzle that reports 0 or 1 solutions.
				SolutionCounter.solutionCount = 0;
				SolutionCounter.countSolutions(0, 0, proposedBoard);
			} while (SolutionCounter.solutionCount > 1);
			for (int whichRow = 0; whichRow < 9; whichRow++) {
				for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
					// Empty cells get given set to true and filled cells get false. toString and
					// load carry this map through a save.
					if (proposedBoard[whichColumn][whichRow] == 0) {
						setGiven(whichColumn, whichRow, true);
					} else {
						setGiven(whichColumn, whichRow, false);
						digitCounts[proposedBoard[whichColumn][whichRow] - 1]++;
					}
				}
			}
		} else if (level == 1 || level == 2 || level == 3 || level == 4) {
			int i = 0;
			String puzzle;
			if (level == 1) {
				// Each branch picks one string at random from that level's array, each string
				// equally likely.
				puzzle = SudokuPuzzles.firstPuzzles[SudokuPuzzles.random.nextInt(SudokuPuzzles.firstPuzzles.length)];
			} else {
				if (level == 2) {
					puzzle = SudokuPuzzles.secondPuzzles[SudokuPuzzles.random.nextInt(SudokuPuzzles.secondPuzzles.length)];
				} else {
					if (level == 3) {
						puzzle = SudokuPuzzles.thirdPuzzles[SudokuPuzzles.random.nextInt(SudokuPuzzles.thirdPuzzles.length)];
					} else {
						if (level == 4) {
							puzzle = SudokuPuzzles.fourthPuzzles[SudokuPuzzles.random.nextInt(SudokuPuzzles.fourthPuzzles.length)];
						} else {
							puzzle = SudokuPuzzles.fourthPuzzles[SudokuPuzzles.random.nextInt(SudokuPuzzles.fourthPuzzles.length)];
						}
					}
				}
			}
			// Characters are read row-major: character i fills column i % 9 of row i / 9. The
			// string needs at least 81 characters. getNumericValue maps '0'–'9' to 0–9; an ASCII
			// non-digit yields a value outside that range, and the digitCounts index then throws.
			for (int whichRow = 0; whichRow < 9; whichRow++) {
				for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
					{
						proposedBoard[whichColumn][whichRow] = Character
								.getNumericValue(puzzle.charAt(i++));
						if (proposedBoard[whichColumn][whichRow] == 0) {
							setGiven(whichColumn, whichRow, true);
						} else {
							setGiven(whichColumn, whichRow, false);
							digitCounts[proposedBoard[whichColumn][whichRow] - 1]++;
						}
					}
				}
			}
		}
		// cells is replaced only here, so the conflict flags still describe the previous grid
		// until updateConflicts runs.
		cells = proposedBoard;
	}

	/**
	 * True only when no cell is 0 and no conflict flag is set. It reads the stored flags, so
	 * updateConflicts must run after the last change.
	 */
	public boolean isSolved() {
		boolean selfSolved = true;
		for (int whichRow = 0; whichRow < 9; whichRow++) {
			for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
				if (cells[whichColumn][whichRow] == 0
						|| conflicts[whichColumn][whichRow]) {
					selfSolved = false;
				}
			}
		}
		return selfSolved;
	}

	public Board() {
		digitCounts = new int[9];
		cells = new int[9][9];
		conflicts = new boolean[9][9];
		given = new boolean[9][9];
	}

	/**
	 * Despite the loop names, character k lands in cells[k % 9][k / 9], the same row-major order
	 * that toString writes. The string needs at least 162 characters.
	 */
	public void load(String serializedBoard) {
		int[][] normalizedBoard;
		normalizedBoard = new int[9][9];
		int i = 0;
		for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
			for (int whichRow = 0; whichRow < 9; whichRow++) {
				normalizedBoard[whichRow][whichColumn] = Character
						.getNumericValue(serializedBoard.charAt(i++));
				// the second 81 characters hold the matching entry of the second part of toString()
				if ((normalizedBoard[whichRow][whichColumn] == 0 || Character
						.getNumericValue(serializedBoard.charAt(i + 80)) == 0)
						&& (normalizedBoard[whichRow][whichColumn] != 0 || Character
								.getNumericValue(serializedBoard.charAt(i + 80)) != 0)) {
					// given is false when exactly one of the cell value and its saved entry is
					// zero, and true otherwise. For example, cell 5 with entry 5 gives true, cell
					// 5 with entry 0 gives false, and cell 0 with entry 0 gives true, so every
					// empty cell loads as given.
					setGiven(whichRow, whichColumn, false);
				} else {
					setGiven(whichRow, whichColumn, true);
				}
				// Only nonzero cells are counted, and the counts add to the existing totals.
				if (normalizedBoard[whichRow][whichColumn] != 0) {
					digitCounts[normalizedBoard[whichRow][whichColumn] - 1]++;
				}
			}
		}
		cells = normalizedBoard;
	}

	/**
	 * For 0–80 this is point / 9. Any point outside 0–71, negative ones included, falls through to
	 * 8.
	 */
	public int rowOf(int point) {
		if (point >= 0 && point <= 8) {
			return 0;
		} else if (point >= 9 && point <= 17) {
			return 1;
		} else if (point >= 18 && point <= 26) {
			return 2;
		} else if (point >= 27 && point <= 35) {
			return 3;
		} else if (point >= 36 && point <= 44) {
			return 4;
		} else if (point >= 45 && point <= 53) {
			return 5;
		} else if (point >= 54 && point <= 62) {
			return 6;
		} else if (point >= 63 && point <= 71) {
			return 7;
		} else {
			return 8;
		}
	}

	/**
	 * The parameter names differ from isGiven's, but both use the first argument as the first
	 * array index, so callers pass the column first, as elsewhere in this class.
	 */
	public final void setGiven(int whichRow, int whichColumn, boolean isGiven) {
		given[whichRow][whichColumn]=isGiven;
	}

	/**
	 * Produces 162 digits: the 81 cell values row-major, then 81 entries that repeat a cell's
	 * value when it is nonzero and given, and are 0 otherwise. When load reads this back, nonzero
	 * cells keep their given flag and empty cells come back as given.
	 */
	@Override
	public String toString() {
		String serializedCells = "";
		String serializedGiven = "";
		for (int whichRow = 0; whichRow < 9; whichRow++) {
			for (int whichColumn = 0; whichColumn < 9; whichColumn++) {
				serializedCells += cells[whichColumn][whichRow];
				serializedGiven += (cells[whichColumn][whichRow] > 0)?
						(isGiven(whichColumn, whichRow) ? cells[whichColumn][whichRow] : "0") : "0";
			}
		}
		return serializedCells + serializedGiven;
	}

	public boolean isGiven(int whichColumn, int whichRow) {
		return given[whichColumn][whichRow];
	}

	public boolean isEmpty(int whichColumn, int whichRow) {
		return cells[whichColumn][whichRow] == 0;
	}

	public boolean isConflict(int whichColumn, int whichRow) {
		return conflicts[whichColumn][whichRow];
	}

}
