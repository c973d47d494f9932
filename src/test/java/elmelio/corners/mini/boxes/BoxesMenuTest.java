/*
 * A single Robolectric walk through the boxes screen's toolbar. It covers the menu dialog and its
 * first item, a share item that starts a chooser, how the Stats dialog affects the game clock, and
 * the Settings dialog storing its seekbar values. Each step clicks a view, takes the newest dialog
 * from ShadowDialog, and idles the main looper before checking.
 */
package elmelio.corners.mini.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.HintDialog;
import app.dialog.ViewIds;
import app.dialog.menu.MenuDialog;
import app.game.dialog.SettingsDialog;
import app.game.dialog.StatsDialog;
import elmelio.corners.mini.R;

@RunWith(RobolectricTestRunner.class)
public class BoxesMenuTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuRulesStatsAndSettingsOpenAndClose() {
        BoxesAppActivity activity = Robolectric.buildActivity(BoxesAppActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // offline the online buttons stay hidden
        assertEquals(View.GONE, activity.findViewById(R.id.btnChat).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSettings).getVisibility());

        activity.findViewById(R.id.btnMenu).performClick();
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        // The menu offers five items in this setup.
        assertEquals(5, menu.itemCount());
        menu.findViewById(ViewIds.menuButton1).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);

        activity.findViewById(R.id.btnMenu).performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).findViewById(ViewIds.menuButton3).performClick();
        idle();
        // recommending opens one chooser, for text
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.CHOOSER", chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; the inner intent's MIME type is the
        // one checked.
        assertEquals("text/plain", ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getType());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // the clock stands still while a dialog is open and runs on after it
        SystemClock.sleep(3000);
        long before = activity.infoPanel.timer.getElapsed().millis;
        activity.findViewById(R.id.btnStats).performClick();
        Dialog stats = ShadowDialog.getLatestDialog();
        assertTrue(stats instanceof StatsDialog);
        // Five more seconds pass while Stats is open. The check below allows less than 1000 ms of
        // growth, so those seconds must not count. With before at 3000, after must fall in [3000,
        // 4000).
        SystemClock.sleep(5000);
        stats.findViewById(ViewIds.dialogButtonCancel).performClick();
        idle();
        assertFalse(stats.isShowing());
        long after = activity.infoPanel.timer.getElapsed().millis;
        assertTrue(after + " after " + before, after >= before && after < before + 1000);

        activity.findViewById(R.id.btnSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof SettingsDialog);
        ((SeekBar) settings.findViewById(ViewIds.difficultySeekBar)).setProgress(1);
        ((SeekBar) settings.findViewById(ViewIds.boardSizeSeekBar)).setProgress(2);
        // OK must store both seekbar positions in the default preferences.
        settings.findViewById(ViewIds.dialogButtonOK).performClick();
        idle();
        assertFalse(settings.isShowing());
        // A default of -1 makes a missing key fail rather than match.
        assertEquals(1, prefs.getInt("DifficultyValue", -1));
        assertEquals(2, prefs.getInt("BoardSizeValue", -1));
    }
}
