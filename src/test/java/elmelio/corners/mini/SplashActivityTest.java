/*
 * Robolectric tests of the start activity's game list. Each test builds and sets up the activity,
 * then reads or clicks views in its menu dialog through the shared ViewIds constants. shownItems
 * gathers the texts of the visible buttons so the first test can compare them in order with four
 * game-name strings. The other tests click one slot, idle the main looper, and check the started
 * intent or the finishing state.
 */
package elmelio.corners.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Walks the five menu slots in order and keeps only the text of each visible button. A hidden
     * slot drops out, and the list keeps slot order. Every id must resolve to a Button in the
     * menu, or the cast or the visibility call fails.
     */
    static List<String> shownItems(SplashActivity activity) {
        List<String> texts = new ArrayList<String>();
        for (int id : new int[]{ViewIds.menuButton1, ViewIds.menuButton2, ViewIds.menuButton3, ViewIds.menuButton4, ViewIds.menuButton5}) {
            Button button = (Button) activity.menu.findViewById(id);
            if (button.getVisibility() == View.VISIBLE)
                texts.add(button.getText().toString());
        }
        return texts;
    }

    @Test
    public void startScreenListsTheFourGames() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The list must already be showing right after setup, before any click.
        assertTrue(activity.menu.isShowing());
        // The expected texts come from string resources in menu order, so the assertion also
        // checks the order of the items.
        List<String> expected = new ArrayList<String>();
        for (int id : new int[]{R.string.app_game_ugolki, R.string.app_game_fifteen, R.string.app_game_sudoku, R.string.app_game_boxes})
            expected.add(activity.getString(id));
        assertEquals(expected, shownItems(activity));
    }

    @Test
    public void pickingAGameOpensItsScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        activity.menu.findViewById(ViewIds.menuButton1).performClick();
        // Runs any work the click queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the started component's class name is compared, not its extras.
        assertEquals(elmelio.corners.mini.ugolki.CornersAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheListClosesTheApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        controller.get().menu.findViewById(ViewIds.dialogButtonCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel on the game list must finish the start activity itself.
        assertTrue(controller.get().isFinishing());
    }
}
