/*
 * Launches the start activity with a launcher-style MAIN intent, then renders and dumps what it
 * shows. show draws the window's decor view into a bitmap and overlays the latest showing dialog
 * centred on it. It also prints every visible non-empty text and writes a PNG under target/, which
 * must already exist for the file to open. When the game property is set, click searches the
 * dialog's view tree for that text and clicks it. The intent the activity then starts is used to
 * build and set up the next screen, which is shown the same way.
 */
package elmelio.corners.mini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the app as Android's launcher does, saves what it shows
 * under target/ and prints its texts; -Dgame=NAME then picks that game in the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The explicit package and class name make the intent resolve to SplashActivity, as a
        // launcher tap would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("elmelio.corners.mini", SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(activity, "start");

        // With the default empty value, the run ends after the first screen is saved.
        String game = System.getProperty("game", "");
        if (game.isEmpty())
            return;
        // The latest dialog is searched as the game list; the result of click is not checked here.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), game);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class named in the started intent is loaded by reflection, narrowed to Activity, and
        // built with that same intent.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(screen, game);
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, because createBitmap rejects a zero width or
        // height, as a view that has not been laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        System.out.println("== " + name);
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog on the screen. For example, a 480 x 800 root and a 400 x 300
            // dialog translate the canvas by (40, 250).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            print(top);
        }
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + name + ".png");
    }

    /**
     * Depth-first and pre-order. A view that is not visible hides its whole subtree, because its
     * children are never visited.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    /**
     * Depth-first; the first visible TextView whose text matches ignoring case is clicked. If that
     * click returns false, the parent goes on to its remaining children. Only the matching view's
     * own visibility is checked, not its ancestors'.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equalsIgnoreCase(((TextView) view).getText().toString()))
            return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}
