package g.b.b.e.e.n.q;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * The app's own helpers under their given short names.
 */
public final class b {
    /**
     * Lays a sliding dialog along the bottom of the screen, full width.
     */
    public static void a(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
