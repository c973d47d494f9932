/*
 * Clears a figure from its board cell when that figure's animation ends, using the board, cell
 * position and figure given at construction.
 */
package app.board.base;

import android.animation.Animator;

import elmelio.ui.games.CustomDraw;

/**
 * Removes the animated figure from the board when its animation ends.
 */
public class FigureAnimationListener implements Animator.AnimatorListener {
    public final Board board;
    public final int row;
    public final int col;
    public final CustomDraw figure;

    public FigureAnimationListener(Board board, int row, int col, CustomDraw figure) {
        this.board = board;
        this.row = row;
        this.col = col;
        this.figure = figure;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The check compares by reference, so a different figure placed in the same cell during
        // the animation is left in place.
        if (board.getFigures()[row][col] == figure) {
            board.getFigures()[row][col] = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
