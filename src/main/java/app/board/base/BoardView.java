/*
 * A square board view that hands its drawing to a GridLabelPainter: onDraw forwards the canvas to
 * board.draw, and redraw passes the stored width, height, margin and cell size to
 * board.drawLabels. onMeasure makes the view as tall as its measured width. onSizeChanged copies
 * the new width into both stored sides before redrawing. setFlipped turns the whole view by 180
 * degrees. Nothing is drawn until board is set.
 */
package app.board.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square view that delegates drawing to a {@link GridLabelPainter}.
 */
public class BoardView extends View {
    public boolean enabled = false;

    public GridLabelPainter board = null;

    public boolean showCells = true;
    public int width = 480;
    public int height = 480;
    public boolean flipped = false;

    public void redraw() {
        if (board == null) return;

        // Labels are laid out from origin 0,0 over the stored size. With the default margin and
        // cell size of 1, a 480-pixel view passes 480, 480, 1, 1.
        board.drawLabels(0, 0, width, height, getCellsMarginSize(), getCellSize(), flipped, showCells);
    }

    public void setSize(int size) {
        width = size;
        height = size;
    }

    @TargetApi (Build.VERSION_CODES.HONEYCOMB)
    public void setFlipped(boolean flipped) {
        // Returning early keeps an unchanged flag from resetting the rotation and triggering a
        // redraw.
        if (flipped == this.flipped) return;
        try {
            final int sdkVersion = Build.VERSION.SDK_INT;

            if (flipped) {
                this.setRotation(180);
            } else {
                this.setRotation(0);
            }

            // The flag is set only after the rotation call succeeds, so an exception leaves the
            // old flag in place.
            this.flipped = flipped;

            redraw();
        }
        catch (Exception e) {
            // ignore
        }
    }

    public void onBoardChanged() {
        // override if needed
    }

    public BoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardView(Context context) {
        super(context);
    }

    public boolean isSquare() {
        return true;
    }

    public int getCellSize(){
        return 1;
    }

    public int getCellsMarginSize(){
        return 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.board == null) return;
        board.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isSquare()) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width); // make board square
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        setSize(w);
        redraw();

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
