package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.ads.InterstitialAdManager;
import app.chat.ui.OnlineGame;
import app.sudoku.dialog.DialogHolder;
import app.sudoku.dialog.DifficultyClickListener;

import elmelio.corners.mini.sudoku.presentation.SudokuActivity;

/**
 * The app's own small helpers: sizes, bitmaps, the ad manager, serialization and messages.
 */
public final class AppHelpers {
    /**
     * Lays a sliding dialog along the bottom of the screen, full width.
     */
    public static void placeAtBottom(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * dp to px.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The one interstitial ad manager.
     */
    public static InterstitialAdManager adManager() {
        if (InterstitialAdManager.instance == null)
            InterstitialAdManager.instance = new InterstitialAdManager();
        return InterstitialAdManager.instance;
    }

    /**
     * After a solved Sudoku: lets the player choose the next game's level.
     */
    public static void chooseNextLevel(SudokuActivity activity) {
        new DifficultyClickListener(new DialogHolder(activity, activity)).onClick(null, 0);
    }

    /**
     * dp to whole px.
     */
    public static int dpToWholePx(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * An object as bytes: serialized where it can be, else its text.
     */
    public static byte[] toBytes(Object value) {
        if (!(value instanceof Serializable))
            return String.valueOf(value).getBytes();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A serialized object as text.
     */
    public static String toBase64(Serializable value) {
        return Base64.encodeToString(toBytes(value), Base64.NO_WRAP);
    }

    public static void showError(Activity activity, String error) {
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Whether the game is seen as a guest, not signed in.
     */
    public static boolean isGuest(OnlineGame game) {
        return !game.isLoggedIn();
    }

    public static void showAvatar(OnlineGame game, ImageView view, Bitmap avatar) {
        if (avatar != null)
            view.setImageBitmap(avatar);
    }
}
