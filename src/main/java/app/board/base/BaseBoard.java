/*
 * Keeps a grid of figures indexed [row][column], maps cells to pixels and back, and draws the
 * figures over what BoardView draws. The geometry comes from the view width: a margin of width/40
 * on each side and equal square cells. Placing a figure or laying them out calls its arrange with
 * the cell's corner and size, and onSizeChanged lays them all out again for the new width. A
 * figure set as movingFigure is drawn once, after all the others, so it shows on top.
 */
package app.board.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import elmelio.ui.games.CustomDraw;

/**
 * A square board of cells with a figure on some of them, drawn over the board painter's
 * background. Cells are addressed by column and row.
 */
public class BaseBoard extends BoardView {
    /**
     * Rows come first, as figures[row][column]; a null entry is an empty cell.
     */
    public CustomDraw[][] figures;
    public CustomDraw movingFigure = null;

    public BaseBoard(Context context) {
        super(context);
    }

    public BaseBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(Context context) {
    }

    public int getCellCount() {
        // Falls back to 8 cells a side until a board is set.
        return board != null ? board.columns : 8;
    }

    public CustomDraw[][] getFigures() {
        // Reallocating when the count changes drops every figure placed before.
        if (figures == null || figures.length != getCellCount())
            figures = new CustomDraw[getCellCount()][getCellCount()];
        return figures;
    }

    @Override
    public int getCellsMarginSize() {
        return width / 40;
    }

    @Override
    public int getCellSize() {
        // Kept at least 1 so cellAt never divides by zero. With width 400 the margin is 10 and a
        // cell is (400 - 20) / 8 = 47.
        return Math.max(1, (width - 2 * getCellsMarginSize()) / getCellCount());
    }

    public int getFigureSize() {
        return getCellSize();
    }

    public int pixelX(int column) {
        return getCellsMarginSize() + column * getCellSize();
    }

    public int pixelY(int row) {
        return getCellsMarginSize() + row * getCellSize();
    }

    /**
     * The cell under a pixel, or -1 off the board.
     */
    public int cellAt(float pixel) {
        // With those numbers, pixel 57 gives (57 - 10) / 47 = 1. Pixel 5 gives -0.1, which the
        // cast truncates to 0, so the margin test below is what returns -1.
        int cell = (int) ((pixel - getCellsMarginSize()) / getCellSize());
        return pixel < getCellsMarginSize() || cell >= getCellCount() ? -1 : cell;
    }

    public CustomDraw figureAt(int column, int row) {
        return getFigures()[row][column];
    }

    public void placeFigure(CustomDraw figure, int column, int row, boolean instant) {
        getFigures()[row][column] = figure;
        figure.arrange(pixelX(column), pixelY(row), getFigureSize());
        // An instant change leaves the redraw to the caller.
        if (!instant)
            invalidate();
    }

    public void removeFigure(int column, int row, boolean instant) {
        getFigures()[row][column] = null;
        if (!instant)
            invalidate();
    }

    public void clearFigures() {
        // The next getFigures call builds an empty grid.
        figures = null;
    }

    public void layoutFigures() {
        CustomDraw[][] all = getFigures();
        for (int row = 0; row < all.length; row++)
            for (int column = 0; column < all[row].length; column++)
                if (all[row][column] != null)
                    all[row][column].arrange(pixelX(column), pixelY(row), getFigureSize());
    }

    public AnimatorSet animateMove(CustomDraw figure, int x, int y, int millis) {
        AnimatorSet set = new AnimatorSet();
        // ObjectAnimator drives the figure through setLeftInvalidate and setTopInvalidate,
        // starting from its current x and y; the set is returned unstarted.
        set.playTogether(ObjectAnimator.ofInt(figure, "leftInvalidate", figure.x, x), ObjectAnimator.ofInt(figure, "topInvalidate", figure.y, y));
        set.setDuration(millis);
        return set;
    }

    /**
     * Shows a marker figure on a cell, blinking while repeat.
     */
    public ObjectAnimator animateSelection(CustomDraw marker, int column, int row, boolean repeat, int millis) {
        marker.arrange(pixelX(column), pixelY(row), getFigureSize());
        ObjectAnimator animator = ObjectAnimator.ofInt(marker, "alpha", 255, 80);
        animator.setDuration(millis);
        if (repeat) {
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        // The animator is handed to AnimatorStarter on the view's message queue rather than
        // started here.
        post(new app.dialog.AnimatorStarter(animator));
        return animator;
    }

    public void drawFigure(Canvas canvas, CustomDraw figure) {
        figure.draw(canvas);
    }

    public void drawBoard(Canvas canvas) {
        for (CustomDraw[] row : getFigures())
            for (CustomDraw figure : row)
                if (figure != null && figure != movingFigure)
                    drawFigure(canvas, figure);
        if (movingFigure != null)
            drawFigure(canvas, movingFigure);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBoard(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFigures();
    }
}
