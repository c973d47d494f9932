package app.dialog.board;

import android.graphics.Paint;

import app.dialog.MarkState;

/**
 * The paint of a mark on a board square, set by its state.
 */
public class MarkPaint {
    public final Paint paint = new Paint();
    public int strokeWidth = 1;
    public MarkState state = MarkState.None;

    public void setState(MarkState state) {
        this.state = state;
    }
}
