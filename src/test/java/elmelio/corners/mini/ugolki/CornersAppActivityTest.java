/*
 * Robolectric tests that drive the corners activity the way a player would, through its buttons,
 * dialogs and board touches, and then check the game controller, the board view, the score text
 * and the stored preferences. The helpers share one pattern: each action is followed by draining
 * the main looper, so that posted work is done before the next assertion. awaitTheComputer also
 * sleeps between drains, because the computer's reply arrives while isBusy is true. Save and
 * restore are tested by destroying one activity and building another, which reads the same default
 * shared preferences within a test.
 */
package elmelio.corners.mini.ugolki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ViewIds;
import app.dialog.menu.MenuDialog;
import app.game.dialog.ResultsDialog;
import app.engine.game.GameState;
import app.games.mini.corners.GameController;
import app.game.model.SideColor;
import elmelio.corners.mini.R;

@RunWith(RobolectricTestRunner.class)
public class CornersAppActivityTest {

    /**
     * Runs every task queued on the main looper; without this, clicks and the computer's posted
     * results would still be pending when a test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GameController controller(CornersAppActivity activity) {
        return CornersAppActivity.getController(activity);
    }

    /**
     * Skin A with the single-player box checked gives a game against the computer in which the
     * human plays white, as the first test asserts.
     */
    static void newGameAgainstTheComputerAsWhite(CornersAppActivity activity) {
        activity.findViewById(R.id.btnNewGame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(ViewIds.singlePlayerBox)).setChecked(true);
        dialog.findViewById(ViewIds.dialogButtonSkinA).performClick();
        idle();
    }

    /**
     * Row selects the Y pixel and column the X pixel. Adding half a cell moves the point from the
     * offset that pixelX and pixelY return into the cell's middle; with a cell size of 80 it moves
     * 40 px each way. Only ACTION_DOWN is sent, so the view must act on the press alone.
     */
    static void touch(CornersBoardView view, int row, int column) {
        int half = view.getCellSize() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.pixelX(column) + half, view.pixelY(row) + half, 0));
        idle();
    }

    /**
     * Waits for the computer's answer, at most 15 s.
     */
    static void awaitTheComputer(GameController controller) throws Exception {
        // The loop polls every 100 ms and drains the looper each time, so that results posted to
        // the main thread can arrive. If the computer is still busy after 15 s, it gives up
        // without failing and leaves the assertions to fail.
        long deadline = System.currentTimeMillis() + 15000;
        while (controller.isBusy() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            idle();
        }
        // Delivers anything posted just as isBusy turned false.
        idle();
    }

    @Test
    public void touchesMoveAPieceTheComputerAnswersAndUndoShowsTheStartAgain() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and controller
        // exist.
        CornersAppActivity activity = Robolectric.buildActivity(CornersAppActivity.class).setup().get();
        newGameAgainstTheComputerAsWhite(activity);
        GameController controller = controller(activity);
        assertEquals(GameState.Started, controller.game.state);
        assertEquals(SideColor.WHITE, controller.human.color);

        // a square with no piece of the player's is not picked
        touch(activity.boardView, 3, 3);
        assertEquals(null, controller.selectedSquare);
        // Touching a white piece selects it, and touching the square below moves it; after this,
        // grid[2][3] holds a white piece and the history holds one move.
        touch(activity.boardView, 1, 3);
        touch(activity.boardView, 2, 3);

        assertEquals(1, controller.game.history.size());
        assertEquals(SideColor.WHITE, controller.game.board.grid[2][3].piece.side);
        // Right after the human's move, the computer is working on its reply.
        assertTrue(controller.isBusy());

        awaitTheComputer(controller);

        assertEquals(SideColor.BLACK, controller.game.history.lastMove().side);
        assertEquals(SideColor.WHITE, controller.game.currentColor);
        // the computer's move is marked where it started
        assertTrue(activity.boardView.marks.containsKey(controller.game.history.lastMove().from.toString()));

        // the board, its marks and the scores show the position taken back to at once
        String scores = ((TextView) activity.findViewById(R.id.whiteScores)).getText().toString();
        activity.findViewById(R.id.btnUndo).performClick();
        idle();
        assertEquals(0, controller.game.history.size());
        // figureAt and Position take the column before the row here, the reverse of touch and
        // grid: the piece is back at row 1, column 3.
        assertTrue(activity.boardView.figureAt(3, 1) != null);
        assertEquals(null, activity.boardView.figureAt(3, 2));
        assertTrue(activity.boardView.marks.containsKey(new app.engine.board.Position(3, 1).toString()));
        assertFalse(scores.equals(((TextView) activity.findViewById(R.id.whiteScores)).getText().toString()));
    }

    @Test
    public void aGameThatTheComputersMoveEndsShowsTheResultStoresTheStatsAndIsNotRestored() throws Exception {
        // white's last piece one step from its goal corner; black has just moved
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SavedGame", "...bbb" + "...bb." + "......" + "b.w..." + "ww...." + "www...")
                .putString("ExtentedSavedGameHistory", "|b2030S").commit();
        // The controller restores the game from the two preferences written above, so the test
        // needs no new-game dialog.
        ActivityController<CornersAppActivity> first = Robolectric.buildActivity(CornersAppActivity.class).setup();
        CornersAppActivity activity = first.get();
        GameController controller = controller(activity);
        // Moves white's piece from row 3 to row 4, column 2, completing white's corner.
        touch(activity.boardView, 3, 2);
        touch(activity.boardView, 4, 2);
        // white is home, and the game ends once black has answered
        assertEquals(GameState.Started, controller.game.state);
        awaitTheComputer(controller);

        assertEquals(GameState.Ended, controller.game.state);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof ResultsDialog);
        assertEquals(activity.getString(R.string.term_message_you_won), ((TextView) result.findViewById(ViewIds.message)).getText().toString().trim());
        // The assertion message shows the stored stats string if the expected record is missing.
        assertTrue(activity.settings.preferences.getString("StatsData", ""), activity.settings.preferences.getString("StatsData", "").contains("4:1:0:0"));

        // Destroying the activity after the game has ended must leave nothing to restore, so the
        // next activity's controller has no game.
        first.pause().stop().destroy();
        assertEquals(null, controller(Robolectric.buildActivity(CornersAppActivity.class).setup().get()).game);
    }

    @Test
    public void aRunningGameIsSavedOnStopAndRestoredWithTheSameTurn() throws Exception {
        ActivityController<CornersAppActivity> first = Robolectric.buildActivity(CornersAppActivity.class).setup();
        CornersAppActivity activity = first.get();
        newGameAgainstTheComputerAsWhite(activity);
        touch(activity.boardView, 1, 4);
        touch(activity.boardView, 2, 4);
        awaitTheComputer(controller(activity));
        // The position is read only after the computer has replied, so it is the one that should
        // come back.
        String position = controller(activity).game.board.toString();
        // Pausing, stopping and destroying the activity saves the running game to preferences.
        first.pause().stop().destroy();

        ActivityController<CornersAppActivity> second = Robolectric.buildActivity(CornersAppActivity.class).setup();
        CornersAppActivity again = second.get();
        GameController restored = controller(again);

        assertEquals(GameState.Started, restored.game.state);
        assertEquals(position, restored.game.board.toString());
        assertEquals(SideColor.WHITE, restored.game.currentColor);
        // Two moves were stored: the human's and the computer's.
        assertEquals(2, restored.game.history.size());

        // undo on the player's turn takes back the computer's move and the player's
        again.findViewById(R.id.btnUndo).performClick();
        idle();
        assertEquals(0, restored.game.history.size());
        assertEquals(SideColor.WHITE, restored.game.currentColor);

        // two players, black picked, with no online button: black comes back
        again.findViewById(R.id.btnNewGame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The online button is hidden in this new-game dialog.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.dialogButtonOnline).getVisibility());
        ((CheckBox) dialog.findViewById(ViewIds.singlePlayerBox)).setChecked(false);
        dialog.findViewById(ViewIds.dialogButtonSkinB).performClick();
        idle();
        assertEquals(SideColor.BLACK, controller(again).human.color);
        second.pause().stop().destroy();
        assertEquals(SideColor.BLACK, controller(Robolectric.buildActivity(CornersAppActivity.class).setup().get()).human.color);
    }

    @Test
    public void aNewDifficultyReachesTheComputerAndAWrongUnlockCodeIsRefused() {
        CornersAppActivity activity = Robolectric.buildActivity(CornersAppActivity.class).setup().get();
        newGameAgainstTheComputerAsWhite(activity);

        activity.findViewById(R.id.btnSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        // The board-size control is hidden in this settings dialog.
        assertEquals(View.GONE, settings.findViewById(ViewIds.boardSizeSeekBar).getVisibility());
        ((SeekBar) settings.findViewById(ViewIds.difficultySeekBar)).setProgress(1);
        settings.findViewById(ViewIds.dialogButtonOK).performClick();
        idle();
        // The new level reaches the running computer player at once, without a new game.
        assertEquals(1, controller(activity).computer.level);

        activity.findViewById(R.id.btnMenu).performClick();
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        // The menu has five items, and the fifth opens the unlock-code input.
        assertEquals(5, menu.itemCount());
        menu.findViewById(ViewIds.menuButton5).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(ViewIds.message)).setText("1234");
        input.findViewById(ViewIds.dialogButtonA).performClick();
        idle();

        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.term_message_incorrect_code), ((TextView) answer.findViewById(ViewIds.message)).getText().toString());
        assertFalse(activity.settings.isUnlocked());
    }
}
