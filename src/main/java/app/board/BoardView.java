/*
 * Animates piece moves on a board one at a time and marks a selected square with an animated
 * cancel marker. Moves enter the pendingMoves FIFO through queueMove or moveAndAdvance.
 * runNextMove takes the head only while no animation is running. moveDraw updates the figure grid
 * at once and then animates the piece, and its end listener calls runNextMove again, so queued
 * moves play in order. loadBoard and updateCell place pieces from an engine Board or Square.
 */
package app.board;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.board.base.BaseBoard;
import app.dialog.AnimatorStarter;
import app.dialog.ResourceIds;
import app.game.common.PendingMove;
import app.engine.board.Position;
import app.util.Callback;
import app.engine.board.Board;
import app.engine.board.Piece;
import app.engine.board.Square;

import java.util.ArrayList;
import java.util.List;

import elmelio.ui.games.CustomDraw;

public class BoardView extends BaseBoard {
    public Callback callback;

    public CustomDraw cancelDraw = new CustomDraw(this, ResourceIds.btn_cancel);

    // selected point by player
    public Position selected = null;

    /**
     * Set when a move animation starts and cleared when it ends or is cancelled; runNextMove
     * checks it so at most one queued move animates at a time.
     */
    public volatile boolean animating = false;

    /**
     * Moves waiting to animate, oldest first; only runNextMove removes entries, always from index
     * 0.
     */
    public List<PendingMove> pendingMoves = new ArrayList<>();

    /**
     * Set of the most recently started move animation, kept so cancelMoveAnimation can stop it.
     */
    public AnimatorSet animatorSet = null;

    public CustomDraw findDraw(Piece piece) {
        return null;
    }

    /**
     * If the source square holds no figure, the method returns without setting animating, and
     * later queued moves wait until runNextMove is called again.
     */
    public synchronized void moveDraw(int fromCol, int fromRow, int toCol, int toRow) {
        final CustomDraw piece = getFigures()[fromRow][fromCol];
        if (piece == null)
            return;

        animating = true;

        int x2 = pixelX(toCol);
        int y2 = pixelY(toRow);

        // The grid is updated before the animation runs, so lookups see the piece on its
        // destination square at once, while the drawn figure is still travelling.
        getFigures()[toRow][toCol] = piece;
        getFigures()[fromRow][fromCol] = null;

        movingFigure = piece;

        // The piece slides to the destination's pixel position over 250 ms.
        final AnimatorSet set = animateMove(piece, x2, y2, 250);
        animatorSet = set;
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag must be cleared before runNextMove, which skips while animating is
                // true; this chains each finished move into the next queued one.
                animating = false;
                runNextMove();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        // Starting goes through post, so the set begins on the view's UI thread rather than the
        // calling thread.
        post(new AnimatorStarter(set));
    }

    public ObjectAnimator selectionAnimator = null;
    public void select(Position p) {
        // Clearing first cancels any earlier selection animator, so only one marker animation
        // runs.
        clearSelection();

        selected = p;
        try {
            // The marker animates for 800 ms; if animateSelection throws, the error is printed and
            // selected stays set.
            selectionAnimator = animateSelection(cancelDraw, p.column, p.row, true, 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queueMove(Position from, Position to) {
        pendingMoves.add(new PendingMove(from, to));
    }

    public void placeDraw(Piece piece, Position point, boolean instant) throws Exception {
        placeFigure(findDraw(piece), point.column, point.row, instant);
    }

    public BoardView(Context context) {
        super(context);
        init(context);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        super.drawBoard(canvas);

        if (selected != null)
            drawFigure(canvas, cancelDraw);
    }

    /**
     * Example: while move A animates, a call with B only queues it; B starts from A's end
     * listener.
     */
    public synchronized void moveAndAdvance(Position from, Position to) {
        queueMove(from, to);
        runNextMove();
    }

    public boolean isSelected(int col, int row) {
        return selected != null && selected.column == col && selected.row == row;
    }

    @Override
    public void layoutFigures() {
        super.layoutFigures();

        // Keeps the cancel marker on the selected square after figures are laid out again, such as
        // after a size change.
        if (selected != null)
            cancelDraw.arrange(pixelX(selected.column), pixelY(selected.row), getFigureSize());
    }

    public void cancelMoveAnimation() {
        // A finished set is not cancelled, and its reference is kept.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public synchronized void runNextMove() {
        // Example: with [A, B] queued and nothing animating, A is removed and animated while B
        // stays queued.
        if (!animating && pendingMoves.size() > 0) {
            PendingMove m = pendingMoves.get(0);
            pendingMoves.remove(0);

            moveDraw(m.from.column, m.from.row, m.to.column, m.to.row);
        }
    }

    public void clearSelection() {
        selected = null;

        if (selectionAnimator != null) {
            if (selectionAnimator.isRunning())
                selectionAnimator.cancel();

            selectionAnimator = null;
        }
    }

    /**
     * Lets runNextMove start the next move when no end callback is coming to clear the flag.
     */
    public void clearAnimating() {
        animating = false;
    }

    public void loadBoard(Board board) throws Exception {
        // Stops a running move animation before pieces are placed instantly from the board.
        cancelMoveAnimation();

        for (int i = 0;i < board.rows;i++)
            for (int j = 0;j < board.columns;j++) {
                Position p = new Position(j, i);
                Square cell = board.cells[p.row][p.column];
                if (cell.piece != null)
                    placeDraw(cell.piece, new Position(j, i), true);
            }

        invalidate();
    }

    public void updateCell(Square cell) throws Exception {
        // Any figure already on the square is removed first, so a cell whose piece is null ends up
        // empty.
        if (figureAt(cell.point.column, cell.point.row) != null)
            removeFigure(cell.point.column, cell.point.row, false);

        if (cell.piece != null)
            placeDraw(cell.piece, cell.point, false);
    }

}
