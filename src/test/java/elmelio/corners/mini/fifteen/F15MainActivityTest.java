/*
 * Robolectric tests of the fifteen-puzzle screen. Each test starts from a board saved in default
 * preferences before it runs, so one move solves it. tap converts a column and row into the centre
 * of a cell, taking a cell as a quarter of the board view's size, sends a single down event and
 * idles the main looper. The tests then read the activity's tiles, steps and level objects, the
 * static ScoreStore.currentLevel, dialog texts and the stored preference keys.
 */
package elmelio.corners.mini.fifteen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ViewIds;
import app.dialog.menu.MenuDialog;
import app.fifteen.PuzzleShuffler;
import app.fifteen.ScoreStore;
import elmelio.corners.mini.R;

@RunWith(RobolectricTestRunner.class)
public class F15MainActivityTest {
    SharedPreferences prefs;

    @Before
    public void nearlySolvedBoardIsSaved() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // the blank is in the last row's third cell; tile 15 beside it
        prefs.edit().putString("SavedGameTilesKey", "1,2,3,4,5,6,7,8,9,10,11,12,13,14,0,15").commit();
    }

    static void tap(F15MainActivity activity, int x, int y) {
        // Integer division. On an 800 px board a cell is 200 px, so tap(3, 3) lands at (700, 700).
        int cell = activity.board.boardSize / 4;
        // Only ACTION_DOWN is sent, so the board must move a tile on the down event alone.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * cell + cell / 2f, y * cell + cell / 2f, 0);
        activity.board.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void solvingTheBoardStoresTheScoreAndNextDealsTheNextLevel() {
        F15MainActivity activity = Robolectric.buildActivity(F15MainActivity.class).setup().get();
        assertEquals(1, ScoreStore.currentLevel);

        // The bottom-right cell holds 15, beside the blank at index 14. Sliding it left gives 1 to
        // 15 followed by the blank: solved in one step.
        tap(activity, 3, 3);

        assertTrue(PuzzleShuffler.isSolved(activity.tiles));
        assertEquals("1", ((TextView) activity.findViewById(R.id.gadgetSteps)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.term_stats_new_record), text(dialog, ViewIds.header));
        assertEquals(activity.getString(R.string.term_button_move_next), text(dialog, ViewIds.dialogButtonB));
        // The stored keys are read with defaults of 0 or empty, so a missing write fails the
        // check.
        assertEquals(1, prefs.getInt("TotalGamesKey", 0));
        assertEquals("1", prefs.getString("BestStepsLKey", ""));
        assertEquals(1, prefs.getInt("BestLevelKey2", 0));

        // The move-next button must advance to level 2, store it, and deal an unsolved board with
        // the step count reset to 0.
        dialog.findViewById(ViewIds.dialogButtonB).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(2, ScoreStore.currentLevel);
        assertEquals(2, prefs.getInt("LastLevelKey", 0));
        assertFalse(PuzzleShuffler.isSolved(activity.tiles));
        assertEquals("0", ((TextView) activity.findViewById(R.id.gadgetSteps)).getText().toString());
    }

    @Test
    public void aTileOutOfLineStaysAndStopAndReopenRestoresBoardAndSteps() {
        ActivityController<F15MainActivity> controller = Robolectric.buildActivity(F15MainActivity.class).setup();
        F15MainActivity activity = controller.get();

        // (0,0) holds tile 1, which is in neither the blank's row 3 nor its column 2, so nothing
        // moves and the step count stays at 0.
        tap(activity, 0, 0);
        assertEquals(0, activity.steps);
        // (1,3) is index 13, holding 14 next to the blank. It slides into index 14, leaving index
        // 13 empty.
        tap(activity, 1, 3);
        assertEquals(1, activity.steps);
        // A copy, so later changes to activity.tiles cannot alter the snapshot.
        int[] board = activity.tiles.clone();
        assertEquals(0, board[13]);
        // the view's slots follow the model: the emptied cell holds no tile
        assertEquals(null, activity.board.tileDraws[13]);
        assertEquals(14, activity.board.tileDraws[14].tileNumber);

        // Advances Robolectric's clock by 5 s; the stopwatch must carry that time across stop and
        // reopen.
        SystemClock.sleep(5000);
        controller.pause().stop().destroy();
        F15MainActivity reopened = Robolectric.buildActivity(F15MainActivity.class).setup().get();

        assertArrayEquals(board, reopened.tiles);
        assertEquals("1", ((TextView) reopened.findViewById(R.id.gadgetSteps)).getText().toString());
        assertTrue(reopened.levelManager.stopwatch.getDuration().totalTime >= 5000);
    }

    @Test
    public void menuOffersShareAndOtherGamesSoundSwitchesAndNewGameReturnsToLevelOne() {
        // The stored level must be picked up when the activity starts.
        prefs.edit().putInt("LastLevelKey", 7).commit();
        F15MainActivity activity = Robolectric.buildActivity(F15MainActivity.class).setup().get();
        assertEquals(7, ScoreStore.currentLevel);

        activity.findViewById(R.id.btnMenu).performClick();
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, menu.itemCount());
        assertEquals(activity.getString(R.string.term_menu_share_with_friends), text(menu, ViewIds.menuButton1));
        assertEquals(activity.getString(R.string.term_menu_other_games), text(menu, ViewIds.menuButton2));
        menu.findViewById(ViewIds.menuButton1).performClick();
        assertEquals("android.intent.action.CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());

        // Each click flips PlaySounds. Each check uses the opposite default, so an absent key
        // fails it.
        activity.findViewById(R.id.btnSound).performClick();
        assertFalse(prefs.getBoolean("PlaySounds", true));
        activity.findViewById(R.id.btnSound).performClick();
        assertTrue(prefs.getBoolean("PlaySounds", false));

        // New Game returns to level 1 and stores that level.
        activity.findViewById(R.id.btnNewGame).performClick();

        assertEquals(1, ScoreStore.currentLevel);
        assertEquals(1, prefs.getInt("LastLevelKey", 0));
    }
}
