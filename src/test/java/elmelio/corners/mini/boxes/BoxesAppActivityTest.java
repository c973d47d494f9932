/*
 * Robolectric tests of the boxes game driven through its views. newGame clicks New Game and sets
 * the latest dialog's options. swipe sends a down event at one dot's position and an up event at
 * another's, then idles; this is how lines are drawn. Tests read the controller's GameState, board
 * view and info-panel timer directly, along with the stored preferences, which are set to board
 * size index 0 before each test. The three tests cover a full game against the computer, box
 * closing and turn order with two players, and save on stop with restore.
 */
package elmelio.corners.mini.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.boxes.game.GameState;
import app.dialog.ViewIds;
import app.game.dialog.ResultsDialog;
import app.game.model.Cell;
import elmelio.corners.mini.R;

@RunWith(RobolectricTestRunner.class)
public class BoxesAppActivityTest {
    /**
     * The same store is used for the difficulty, the board size and the stats the tests read back.
     */
    SharedPreferences prefs;

    @Before
    public void smallBoard() {
        // The activity reads this store, as the width check of 4 in the first test relies on.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // the smallest board, 4 x 4 dots
        prefs.edit().putInt("BoardSizeValue", 0).commit();
    }

    /**
     * Runs everything queued on the main looper, so work started by clicks and touches finishes
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * New Game, then the red side; against the computer unless twoPlayers.
     */
    static void newGame(BoxesAppActivity activity, boolean twoPlayers) {
        activity.findViewById(R.id.btnNewGame).performClick();
        // getLatestDialog returns the most recently created dialog, here the one the New Game
        // click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(ViewIds.singlePlayerBox)).setChecked(!twoPlayers);
        dialog.findViewById(ViewIds.dialogButtonSkinA).performClick();
        idle();
    }

    static void touch(BoxesBoardView view, int action, Point at) {
        // downTime, eventTime and metaState are all 0; the coordinates are view pixels taken from
        // the dot positions.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0));
    }

    /**
     * Swipes from one dot to its neighbour.
     */
    static void swipe(BoxesBoardView view, Cell from, Cell to) {
        // There is no MOVE event between down and up, so the view must pick the line from the two
        // end points alone.
        touch(view, MotionEvent.ACTION_DOWN, view.dots.get(from).getPosition());
        touch(view, MotionEvent.ACTION_UP, view.dots.get(to).getPosition());
        idle();
    }

    /**
     * Swipes the first line still free; false when there is none.
     */
    static boolean swipeAFreeLine(BoxesAppActivity activity) {
        // Tries every ordered pair of points, 16 x 16 = 256 on the smallest board, and swipes the
        // first pair canConnect accepts.
        GameState state = activity.gameController.gameState;
        for (Cell from : state.board.points)
            for (Cell to : state.board.points)
                if (state.board.canConnect(from, to)) {
                    swipe(activity.gameController.boardView, from, to);
                    return true;
                }
        return false;
    }

    @Test
    public void aWholeGameAgainstTheComputerEndsWithTheResultAndStoredStats() throws Exception {
        prefs.edit().putInt("DifficultyValue", 2).commit();
        BoxesAppActivity activity = Robolectric.buildActivity(BoxesAppActivity.class).setup().get();
        newGame(activity, false);
        GameState state = activity.gameController.gameState;
        assertEquals(4, state.board.width);
        assertTrue(state.vsComputer);

        // A two-minute wall-clock deadline bounds the loop if the game never stops running.
        long deadline = System.currentTimeMillis() + 120000;
        while (state.running && System.currentTimeMillis() < deadline) {
            // While the opponent is to move, sleeps 50 ms of real time and drains the main looper
            // until waitingForOpponent clears.
            if (state.waitingForOpponent) {
                Thread.sleep(50);
                idle();
            } else {
                int edges = state.board.edges.size();
                // Each user swipe must add exactly one edge.
                assertTrue(swipeAFreeLine(activity));
                assertEquals(edges + 1, state.board.edges.size());
            }
        }

        // the game ends once a side holds more than half of the 9 boxes
        assertFalse(state.running);
        int won = state.board.countBoxes(state.userColor), lost = state.board.countBoxes(state.userColor.opposite());
        assertTrue(won > 4 || lost > 4);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof ResultsDialog);
        String message = ((TextView) result.findViewById(ViewIds.message)).getText().toString().trim();
        int expected = won > lost ? R.string.term_message_you_won : R.string.term_message_computer_wins;
        assertEquals(activity.getString(expected), message);
        // level 2 is the third row of the stats: one game, won or lost
        String row = prefs.getString("StatsData", "").split(";")[2];
        // The row string is passed as the assertion message, so a failure prints it.
        assertTrue(row, row.startsWith("3:1:0:0") || row.startsWith("3:0:0:1"));

        // a finished game's clock stays stopped when Stats closes
        long time = activity.infoPanel.timer.elapsed().millis;
        activity.findViewById(R.id.btnStats).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogButtonCancel).performClick();
        idle();
        // Robolectric's SystemClock.sleep advances the fake clock by 3000 ms, so an unchanged
        // reading proves the timer did not resume when Stats closed.
        SystemClock.sleep(3000);
        assertEquals(time, activity.infoPanel.timer.elapsed().millis);
    }

    @Test
    public void closingABoxKeepsTheTurnOtherwiseItPassesAndTheClockOutlastsDialogs() {
        BoxesAppActivity activity = Robolectric.buildActivity(BoxesAppActivity.class).setup().get();
        newGame(activity, true);
        GameState state = activity.gameController.gameState;
        BoxesBoardView view = activity.gameController.boardView;
        // The four corners of the top-left unit square, going round it from (0,0).
        Cell a = state.board.pointAt(0, 0), b = state.board.pointAt(1, 0), c = state.board.pointAt(1, 1), d = state.board.pointAt(0, 1);

        swipe(view, a, b);
        // No box is closed by the first line, so the turn passes.
        assertEquals(app.game.model.SideColor.BLACK, state.turnColor);
        swipe(view, b, c);
        swipe(view, c, d);
        // After three lines with no box closed, the turn has passed three times and ends with
        // BLACK.
        assertEquals(app.game.model.SideColor.BLACK, state.turnColor);
        // This line closes the square, so the box goes to BLACK and BLACK keeps the turn.
        swipe(view, d, a);

        assertEquals(1, state.board.countBoxes(app.game.model.SideColor.BLACK));
        assertEquals(app.game.model.SideColor.BLACK, state.turnColor);
        // One of the 9 boxes is about 11.1 per cent, which is shown as 11 %.
        assertEquals("11 %", ((TextView) activity.findViewById(R.id.blackScores)).getText().toString());

        // Settings closed with Back, Stats closed by a reset: the clock goes on
        activity.findViewById(R.id.btnSettings).performClick();
        // Closes Settings through Back rather than one of its buttons.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(activity.infoPanel.timer.running);
        activity.findViewById(R.id.btnStats).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogButtonReset).performClick();
        // The latest dialog is looked up again after Reset, and its A button is clicked.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogButtonA).performClick();
        idle();
        assertTrue(activity.infoPanel.timer.running);
        // a swipe to a dot that is not a neighbour draws nothing
        int edges = state.board.edges.size();
        // (0,0) and (2,2) are not neighbours, so the edge count must stay the same.
        swipe(view, a, state.board.pointAt(2, 2));
        assertEquals(edges, state.board.edges.size());
    }

    @Test
    public void aRunningGameIsSavedOnStopAndRestored() {
        ActivityController<BoxesAppActivity> controller = Robolectric.buildActivity(BoxesAppActivity.class).setup();
        BoxesAppActivity activity = controller.get();
        newGame(activity, true);
        GameState state = activity.gameController.gameState;
        BoxesBoardView view = activity.gameController.boardView;
        Cell a = state.board.pointAt(0, 0), b = state.board.pointAt(1, 0), c = state.board.pointAt(1, 1), d = state.board.pointAt(0, 1);
        swipe(view, a, b);
        swipe(view, b, c);
        swipe(view, c, d);
        swipe(view, d, a);
        // A snapshot of the drawn edges, compared after restore.
        String edges = state.board.edgesToString();
        // Full teardown of the first activity; the fresh activity built next must read the game
        // back on its own.
        controller.pause().stop().destroy();

        BoxesAppActivity reopened = Robolectric.buildActivity(BoxesAppActivity.class).setup().get();
        GameState restored = reopened.gameController.gameState;

        assertNotNull(restored);
        assertTrue(restored.running);
        assertFalse(restored.vsComputer);
        assertEquals(edges, restored.board.edgesToString());
        assertEquals(1, restored.board.countBoxes(app.game.model.SideColor.BLACK));
        assertEquals(app.game.model.SideColor.BLACK, restored.turnColor);
        // The four restored edges must also be rebuilt as the view's four drawn connections.
        assertEquals(4, reopened.gameController.boardView.connections.size());
    }
}
