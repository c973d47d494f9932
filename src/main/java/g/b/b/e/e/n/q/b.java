package g.b.b.e.e.n.q;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import app.ads.InterstitialAdManager;
import app.sudoku.dialog.DialogHolder;
import app.sudoku.dialog.DifficultyClickListener;

import elmelio.corners.mini.sudoku.presentation.SudokuActivity;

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

    /**
     * dp to px.
     */
    public static float a(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The one interstitial ad manager.
     */
    public static InterstitialAdManager b() {
        if (InterstitialAdManager.instance == null)
            InterstitialAdManager.instance = new InterstitialAdManager();
        return InterstitialAdManager.instance;
    }

    /**
     * After a solved Sudoku: lets the player choose the next game's level.
     */
    public static void a(SudokuActivity activity) {
        new DifficultyClickListener(new DialogHolder(activity, activity)).onClick(null, 0);
    }
}
