/*
 * Checks the stored puzzles and the generator against SolutionCounter. Each stored puzzle must
 * have exactly one solution, and each level's largest clue count must be below the previous
 * level's. Counting must leave the grid as given.
 */
package app.sudoku.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.sudoku.solver.SolutionCounter;

public class SudokuPuzzlesTest {

    static int solutions(int[][] cells) {
        // solutionCount is a static field, so it is cleared before each count.
        SolutionCounter.solutionCount = 0;
        SolutionCounter.countSolutions(0, 0, cells);
        return SolutionCounter.solutionCount;
    }

    @Test
    public void everyStoredPuzzleHasExactlyOneSolutionAndHigherLevelsGiveFewerClues() throws Exception {
        String[][] levels = {SudokuPuzzles.firstPuzzles, SudokuPuzzles.secondPuzzles, SudokuPuzzles.thirdPuzzles, SudokuPuzzles.fourthPuzzles};
        int previousClues = 81;
        for (String[] puzzles : levels) {
            int mostClues = 0;
            for (String puzzle : puzzles) {
                assertTrue(puzzle.matches("[0-9]{81}"));
                int[][] cells = new int[9][9];
                int clues = 0;
                for (int i = 0; i < 81; i++) {
                    // Character i lands in cells[i % 9][i / 9]: i = 10 goes to cells[1][1], and i
                    // = 17 to cells[8][1].
                    cells[i % 9][i / 9] = puzzle.charAt(i) - '0';
                    if (cells[i % 9][i / 9] != 0)
                        clues++;
                }
                assertEquals(puzzle, 1, solutions(cells));
                mostClues = Math.max(mostClues, clues);
            }
            // Strictly fewer: maxima of 36 and then 36 fail here; the first level is only held
            // below 81.
            assertTrue(mostClues < previousClues);
            previousClues = mostClues;
        }
    }

    @Test
    public void counterStopsAtTwoForAnEmptyBoardAndLeavesTheBoardAsGiven() {
        int[][] empty = new int[9][9];
        // An empty grid has many solutions, and the count stopping at 2 is what this checks.
        assertEquals(2, solutions(empty));
        // Compared with a fresh Board, so any digit the counter left behind would show.
        assertEquals(new Board().toString(), boardOf(empty).toString());
    }

    static Board boardOf(int[][] cells) {
        Board board = new Board();
        board.cells = cells;
        return board;
    }

    @Test
    public void levelZeroIsGeneratedWithOneSolution() throws Exception {
        Board board = new Board();
        board.generate(0);
        assertEquals(1, solutions(board.cells));

        // the digits are shuffled so that any of them, 1 too, can come first
        boolean oneFirst = false;
        // Up to 200 fresh generators, stopping at the first whose solution starts with 1.
        for (int i = 0; i < 200 && !oneFirst; i++) {
            PuzzleGenerator generator = new PuzzleGenerator();
            generator.fill(0, 0);
            oneFirst = generator.solution[0][0] == 1;
        }
        assertTrue(oneFirst);
    }
}
