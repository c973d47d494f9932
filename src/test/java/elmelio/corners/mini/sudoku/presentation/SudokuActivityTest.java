/*
 * Robolectric tests of the sudoku screen driven by touches. touch sends one down event at the
 * centre of a rectangle the view exposes, such as a square, a digit key or the undo key, then
 * idles the main looper. enter selects a square and then presses a digit key. solve is a
 * backtracking solver run on a copy of the board, so the first test knows the digit that completes
 * each cell. The first test replaces the static SudokuPuzzles.firstPuzzles with a one-element
 * array, so level 1 deals a known puzzle.
 */
package elmelio.corners.mini.sudoku.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.dialog.ViewIds;
import app.sudoku.dialog.ResultsDialog;
import app.sudoku.puzzles.SudokuPuzzles;
import elmelio.corners.mini.R;

@RunWith(RobolectricTestRunner.class)
public class SudokuActivityTest {

    static void touch(SudokuView view, RectF area) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void enter(SudokuView view, int column, int row, int digit) {
        // Squares are indexed row by row, as row * 9 + column. Digit keys are 0-based, so digit 5
        // presses key 4.
        touch(view, view.squares[row * 9 + column]);
        touch(view, view.digitKeys[digit - 1]);
    }

    /**
     * cells is indexed [column][row]. The solver takes the first empty cell in row-major order and
     * tries 1 to 9 against its row, its column and its 3 x 3 box. Box cells are offset by k / 3
     * and k % 3 from the box corner; for c = 4, r = 7 the corner is (3, 6), and k = 5 gives (4,
     * 7). On a dead end it resets the cell to 0 and returns false, so the caller tries its next
     * digit. It returns true once no empty cell is left, with the array filled in place.
     */
    static boolean solve(int[][] cells) {
        for (int i = 0; i < 81; i++) {
            int c = i % 9, r = i / 9;
            if (cells[c][r] != 0)
                continue;
            for (int d = 1; d <= 9; d++) {
                boolean fits = true;
                for (int k = 0; k < 9; k++)
                    if (cells[k][r] == d || cells[c][k] == d || cells[c / 3 * 3 + k / 3][r / 3 * 3 + k % 3] == d)
                        fits = false;
                if (fits) {
                    cells[c][r] = d;
                    if (solve(cells))
                        return true;
                }
            }
            cells[c][r] = 0;
            return false;
        }
        return true;
    }

    static SudokuActivity newGameAtLevel(ActivityController<SudokuActivity> controller, int level) {
        SudokuActivity activity = controller.get();
        activity.findViewById(R.id.btnNewGame).performClick();
        AlertDialog levels = ShadowAlertDialog.getLatestAlertDialog();
        // The level list must have five entries; the item index is passed straight to clickOnItem.
        assertEquals(5, levels.getListView().getCount());
        shadowOf(levels).clickOnItem(level);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void digitsClashUndoAndSolvingShowsTheResultsAndTheSolvedBoardReopensStopped() {
        SudokuPuzzles.firstPuzzles = new String[]{SudokuPuzzles.firstPuzzles[0]};
        ActivityController<SudokuActivity> controller = Robolectric.buildActivity(SudokuActivity.class).setup();
        SudokuActivity activity = newGameAtLevel(controller, 1);
        SudokuView view = activity.sudokuView;
        // Only the first 81 characters of toString hold the cells.
        assertEquals(SudokuPuzzles.firstPuzzles[0], activity.board.toString().substring(0, 81));

        int[][] solution = new int[9][];
        for (int c = 0; c < 9; c++)
            solution[c] = activity.board.cells[c].clone();
        assertTrue(solve(solution));

        // an empty cell, and a digit already given in its row
        int column = 0, row = 0;
        // Takes the first empty column in row 0.
        while (activity.board.cells[column][row] != 0)
            column++;
        // Takes a given digit in the same row: from column 0, or column 1 when the empty cell is
        // column 0, else from the column right of the empty one.
        int given = activity.board.cells[column == 0 ? 1 : 0][row];
        if (given == 0)
            given = activity.board.cells[(column + 1) % 9][row];
        enter(view, column, row, given);
        assertTrue(activity.board.isConflict(column, row));

        touch(view, view.undoKey);
        assertEquals(0, activity.board.cells[column][row]);
        assertFalse(activity.board.isConflict(column, row));

        // a digit written over another comes back on undo, with its count
        int other = 0;
        // The first empty cell other than the chosen one, as a row-major index: other % 9 is its
        // column and other / 9 its row.
        while (other == row * 9 + column || activity.board.cells[other % 9][other / 9] != 0)
            other++;
        // Index 4 counts the digit 5.
        int fives = activity.board.digitCounts[4];
        enter(view, column, row, 5);
        enter(view, other % 9, other / 9, 6);
        enter(view, column, row, 7);
        // Undo order: the 7 gives way to the 5 with its count restored, then the 6 is removed,
        // then the 5, leaving the cell empty.
        touch(view, view.undoKey);
        assertEquals(5, activity.board.cells[column][row]);
        assertEquals(fives + 1, activity.board.digitCounts[4]);
        touch(view, view.undoKey);
        touch(view, view.undoKey);
        assertEquals(0, activity.board.cells[column][row]);

        // Fills each empty cell from the solution in row-major order; the last entry completes the
        // board.
        for (int r = 0; r < 9; r++)
            for (int c = 0; c < 9; c++)
                if (activity.board.cells[c][r] == 0)
                    enter(view, c, r, solution[c][r]);

        Dialog results = ShadowDialog.getLatestDialog();
        assertTrue(results instanceof ResultsDialog);
        assertTrue(results.isShowing());
        assertEquals(activity.getString(R.string.term_message_congratulations), ((TextView) results.findViewById(ViewIds.title)).getText().toString());
        assertTrue(((TextView) results.findViewById(ViewIds.message)).getText().toString().startsWith("You solved the puzzle.\n"));
        assertFalse(activity.timerRunning);

        // a digit pressed again on the solved board opens no second dialog
        enter(view, column, row, solution[column][row]);
        // Identity comparison: the latest dialog must still be the same results dialog.
        assertTrue(results == ShadowDialog.getLatestDialog());

        // left and opened again, the solved board keeps its clock stopped and opens no dialog
        int seconds = activity.seconds;
        controller.pause().stop().destroy();
        SudokuActivity again = Robolectric.buildActivity(SudokuActivity.class).setup().get();
        // Advances the looper clock 5 s; an unchanged seconds value proves the reopened solved
        // board's clock stays stopped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(seconds, again.seconds);
        enter(again.sudokuView, column, row, solution[column][row]);
        assertTrue(results == ShadowDialog.getLatestDialog());
    }

    @Test
    public void stopAndReopenRestoresBoardAndUndoStack() {
        ActivityController<SudokuActivity> controller = Robolectric.buildActivity(SudokuActivity.class).setup();
        SudokuActivity activity = controller.get();
        int column = 0, row = 0;
        // Row-major scan for the first cell where isGiven is true; the column wraps to 0 at 9 and
        // the row moves on.
        while (!activity.board.isGiven(column, row))
            if (++column == 9) {
                column = 0;
                row++;
            }
        enter(activity.sudokuView, column, row, 9);
        String board = activity.board.toString();
        controller.pause().stop().destroy();

        ActivityController<SudokuActivity> reopened = Robolectric.buildActivity(SudokuActivity.class).setup();
        SudokuActivity again = reopened.get();

        assertEquals(board, again.board.toString());
        // The restored undo history must hold exactly the one move.
        assertEquals(1, again.sudokuView.moveHistory.size);
        touch(again.sudokuView, again.sudokuView.undoKey);
        assertEquals(0, again.board.cells[column][row]);

        // a saved clock that cannot be read starts a new game, without the old undo history
        enter(again.sudokuView, column, row, 9);
        reopened.pause().stop().destroy();
        // getPreferences(0) is the activity's private store. The stored timerSekundy value is
        // replaced with one that is not a number before the next build.
        again.getPreferences(0).edit().putString("timerSekundy", "x").commit();
        assertEquals(0, Robolectric.buildActivity(SudokuActivity.class).setup().get().sudokuView.moveHistory.size);
    }

    @Test
    public void newGameClearsTheUndoHistoryAndBackgroundCycles() {
        ActivityController<SudokuActivity> controller = Robolectric.buildActivity(SudokuActivity.class).setup();
        SudokuActivity activity = controller.get();
        int column = 0;
        while (!activity.board.isGiven(column, 0))
            column++;
        enter(activity.sudokuView, column, 0, 9);

        // Level list index 2, on the same activity; the board must come from secondPuzzles.
        newGameAtLevel(controller, 2);
        assertEquals(0, activity.sudokuView.moveHistory.size);
        assertTrue(Arrays.asList(SudokuPuzzles.secondPuzzles).contains(activity.board.toString().substring(0, 81)));
        assertTrue(activity.timerRunning);

        int[] backgrounds = new int[3];
        // Three clicks, recording backgroundResId after each. They are compared as strings so a
        // failure prints both sequences.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btnBackground).performClick();
            backgrounds[i] = activity.backgroundResId;
        }
        assertEquals(Arrays.toString(new int[]{R.drawable.bk_holidays, R.drawable.bk_blue, R.drawable.bk_dark_paper}), Arrays.toString(backgrounds));
    }
}
