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

    public boolean reversed = false;

    public Stopwatch timer = new Stopwatch();

    public Activity activity = null;
    public ObjectAnimator leftAnimator = null;
    public ObjectAnimator rightAnimator = null;

    public Side side = null;

    public int textId = 0;
    public int imageId = 0;
    public int valueId = 0;
    public int labelId = 0;
    public int valueLabelId = 0;
    public int textViewId = 0;

    public GameSettings stats = null;

    public final ObjectAnimator createSpinner(ImageView image) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(image,"rotation", 0, 360f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setDuration(2000);
        return animator;
    }


    public void start2() {
        if (side != null)
            (side == Side.Left ? leftAnimator : rightAnimator).start();

        timer.start();
    }

    public void setSide(final Side side) {
        if (side == null || side == this.side)
            return;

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

    public void setText2(final String text) {
        TextView label = (TextView)activity.findViewById(textViewId);
        label.setText(text);
    }

    public void setTexts(final String text, final String valueLabel) {
        final Handler handler = new Handler(activity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView label = (TextView)activity.findViewById(labelId);
                TextView labelValue = (TextView)activity.findViewById(valueLabelId);
                label.setText(text);
                labelValue.setText(valueLabel);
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

    public RotatingIndicator(Activity activity, GameSettings stats) {
        this.activity = activity;
        this.stats = stats;
        timer.reset();
    }
}
