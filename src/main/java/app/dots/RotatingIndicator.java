/*
 * Runs a two-sided turn indicator: one spinning image per side shows whose turn it is, next to a
 * stopwatch and score and level labels looked up by id in the activity. leftAnimator and
 * rightAnimator must be set, for example from createSpinner, before start, setSide or
 * stopAnimators uses them. setSide, setTexts and stop post their view work to the main looper,
 * while setText and reset touch views or animators on the calling thread.
 */
package app.dots;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.dialog.GameSettings;
import app.util.Stopwatch;

public class RotatingIndicator {
    public static enum Side { Left, Right };

    /**
     * StatusUpdater reads this to choose between the bare number format and the labelled level
     * format.
     */
    public boolean reversed = false;

    public Stopwatch timer = new Stopwatch();

    public Activity activity = null;
    public ObjectAnimator leftAnimator = null;
    public ObjectAnimator rightAnimator = null;

    /**
     * Null until the first setSide, and start spins no image while it is null.
     */
    public Side side = null;

    public int leftImageId = 0;
    public int rightImageId = 0;
    public int timeViewId = 0;
    public int leftScoreId = 0;
    public int rightScoreId = 0;
    public int levelViewId = 0;

    public GameSettings stats = null;

    /**
     * One full turn over 2 s; REVERSE mode spins back the other way each cycle, so there is no
     * jump from 360 to 0.
     */
    public final ObjectAnimator createSpinner(ImageView image) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(image,"rotation", 0, 360f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setDuration(2000);
        return animator;
    }


    public void start() {
        if (side != null)
            (side == Side.Left ? leftAnimator : rightAnimator).start();

        timer.start();
    }

    public void setSide(final Side side) {
        // A repeated side is ignored, so the running spinner is not restarted.
        if (side == null || side == this.side)
            return;

        // The field changes at once, and the swap of spinners happens later on the main thread.
        this.side = side;
        final Handler handler = new Handler(activity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (side == Side.Left) {
                    rightAnimator.cancel();
                    leftAnimator.start();
                } else {
                    leftAnimator.cancel();
                    rightAnimator.start();
                }
            }
        });
    }

    public void setText(final String text) {
        // Writes the view directly, so it must run on the UI thread; StatusUpdater calls it.
        TextView label = activity.findViewById(levelViewId);
        label.setText(text);
    }

    public void setTexts(final String leftScore, final String rightScore) {
        final Handler handler = new Handler(activity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView leftLabel = activity.findViewById(leftScoreId);
                TextView rightLabel = activity.findViewById(rightScoreId);
                leftLabel.setText(leftScore);
                rightLabel.setText(rightScore);
            }
        });
    }

    public final void stopAnimators() {
        try {
            if (rightAnimator.isRunning())
                rightAnimator.cancel();
            if (leftAnimator.isRunning())
                leftAnimator.cancel();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Stops the spinners and the clock at the end of a game.
     */
    public void stop() {
        // Spinners are cancelled later on the main looper, but the timer stops right away on the
        // calling thread.
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                stopAnimators();
            }
        });
        timer.stop();
    }

    public void reset() {
        stopAnimators();

        timer.reset();
    }

    /**
     * Resets the stopwatch so elapsed time starts from zero.
     */
    public RotatingIndicator(Activity activity, GameSettings stats) {
        this.activity = activity;
        this.stats = stats;
        timer.reset();
    }
}
