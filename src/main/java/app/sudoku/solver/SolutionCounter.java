package app.sudoku.solver;

/**
 * Counts the solutions of a 9x9 board (0 for an empty cell) by backtracking, adding each one
 * found to solutionCount and stopping once it passes one. The board is left as it was given.
 */
public class SolutionCounter {
	public static int solutionCount = 0;

	/**
	 * Counts from cell [i][j] on, with j running fastest.
	 */
	public static int countSolutions(int i, int j, int[][] board) {
		if (j == 9) {
			j = 0;
			i++;
		}
		if (i == 9) {
			return ++solutionCount;
		}
		if (board[i][j] != 0) {
			return countSolutions(i, j + 1, board);
		}
		for (int digit = 1; digit <= 9 && solutionCount < 2; digit++) {
			if (fits(board, i, j, digit)) {
				board[i][j] = digit;
				countSolutions(i, j + 1, board);
				board[i][j] = 0;
			}
		}
		return solutionCount;
	}

	static boolean fits(int[][] board, int i, int j, int digit) {
		for (int k = 0; k < 9; k++) {
			if (board[i][k] == digit || board[k][j] == digit
					|| board[i / 3 * 3 + k / 3][j / 3 * 3 + k % 3] == digit) {
				return false;
			}
		}
		return true;
	}
}
