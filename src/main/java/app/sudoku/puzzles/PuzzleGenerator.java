/*
 * Builds a complete valid grid by randomized backtracking in fill; generatePuzzle then blanks a
 * requested number of its cells and returns the array. The grid lives in the solution field,
 * indexed [y][x], which fill reads and writes throughout its recursion. generatePuzzle replaces
 * the field first, so each call starts from an empty grid, and the array it returns is the field
 * itself.
 */
package app.sudoku.puzzles;

import java.util.Random;

public class PuzzleGenerator {

	public int[][] solution = new int[9][9];

	public int[][] generatePuzzle(int cellsToClear) {
			solution = new int[9][9];
			fill(0, 0);
			// Each cell is blanked with probability threshold / count: the clears still owed over
			// the cells not yet visited. With 36 owed out of 81, the first cell is blanked with
			// probability 36/81. Once the two numbers are equal, every remaining cell is blanked,
			// so the quota is reached by the last cell.
			int threshold = cellsToClear;
			int count = 81;

			for (int x = 0; x < 9; x++)
		       {
		         for (int y = 0; y < 9; y++)
		         {
		           double rand = Math.random();
		           if (rand <= (double)threshold / (double)count)
		           {
		             solution[x][y] = 0;
		             threshold--;
		           }
		           count--;
		         }
		       }

			return solution;
	}

	/**
	 * Visits cells with y running 0–8 before x advances, and returns true once (8,8) is placed. A
	 * failing call zeroes its own cell before returning, so every cell after (y,x) is 0 when the
	 * checks run.
	 */
	public boolean fill(int y, int x) {
		int[] candidates = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		Random rnd = new Random();

		// Fisher–Yates shuffle, so each call tries the nine digits in a random order.
		for (int i = candidates.length - 1; i > 0; --i) {
			int idx = rnd.nextInt(i + 1);
			int t = candidates[idx];
			candidates[idx] = candidates[i];
			candidates[i] = t;
		}

		int nx = x;
		int ny;

		for (int j = 0; j < candidates.length; ++j) {
			boolean ok = true;

			for (int i = 0; i < 9; ++i) {
				if (candidates[j] == solution[i][x]) {
					ok = false;
					break;
				}
			}

			if (ok) {
				for (int i = 0; i < 9; ++i) {
					if (candidates[j] == solution[y][i]) {
						ok = false;
						break;
					}
				}
			}

			if (ok) {
				int syOrigin = 0;

				if (y < 3) {
					syOrigin = 0;
				} else if (y < 6) {
					syOrigin = 3;
				} else {
					syOrigin = 6;
				}

				int sxOrigin = 0;

				if (x < 3) {
					sxOrigin = 0;
				} else if (x < 6) {
					sxOrigin = 3;
				} else {
					sxOrigin = 6;
				}

				outer: for (int sy = syOrigin; sy < (10 < syOrigin + 3 ? 10
						: syOrigin + 3); sy++) {
					for (int sx = sxOrigin; sx < (10 < sxOrigin + 3 ? 10
							: sxOrigin + 3); sx++) {
						if (candidates[j] == solution[sy][sx]) {
							ok = false;
							break outer;
						}
					}
				}
			}

			if (ok) {
				solution[y][x] = candidates[j];
				ny = y;

				if (y == 8) {
					if (x == 8) {
						return true;
					}

					nx = x + 1;
					ny = 0;
				} else {
					++ny;
				}

				if (fill(ny, nx)) {
					return true;
				}
			}
		}

		solution[y][x] = 0;
		return false;
	}
}
