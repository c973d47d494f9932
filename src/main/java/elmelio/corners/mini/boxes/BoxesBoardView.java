/*
 * Draws the boxes board and turns touches into moves. On top of the DotView's dots and connections
 * it keeps one BoxDraw per closed box. A tap or short swipe that starts on a dot becomes an edge
 * to the neighbouring dot in the swipe's dominant direction. When the game state allows the edge,
 * the edge and any boxes it closes are added to the board model and to this view, a sound plays
 * and the score updates. The turn passes only if the game goes on and no box was closed. relayout
 * repositions dots, connections and boxes, mapping each box corner from grid coordinates to
 * pixels.
 */
package elmelio.corners.mini.boxes;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.boxes.game.BoxesGame;
import app.boxes.game.GameState;
import app.dialog.AnimatorStarter;
import app.dialog.SoundPlayer;
import app.dots.Direction;
import app.dots.DotView;
import app.dots.Listener;
import app.game.model.Cell;
import app.game.model.Cluster;
import app.game.model.Edge;

import java.util.ArrayList;
import java.util.List;

import elmelio.corners.mini.R;
import elmelio.ui.dots.BoxDraw;

public class BoxesBoardView extends DotView {

    public List<BoxDraw> boxDraws = new ArrayList<BoxDraw>();

    /**
     * All three constructors run setupView first and then set the dark paper background.
     */
    public BoxesBoardView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setupView();
        this.background = context.getResources().getDrawable(R.drawable.bk_dark_paper);
    }

    public BoxesBoardView(Context context) {
        super(context);
        setupView();
        this.background = context.getResources().getDrawable(R.drawable.bk_dark_paper);
    }

    public BoxesBoardView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        setupView();
        this.background = context.getResources().getDrawable(R.drawable.bk_dark_paper);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Box drawables are rebuilt from the puzzle's boxes after the base init, and nothing
        // happens while there is no puzzle.
        this.rebuildBoxes();
    }

    @Override
    public void drawAll(Canvas canvas) {
        // The order sets the layering: connections at the bottom, boxes over them, dots on top.
        this.drawConnections(canvas);
        this.drawBoxes(canvas);
        this.drawDots(canvas);
    }

    public void drawBoxes(Canvas canvas) {
        // Drawing from a snapshot means a change to boxDraws while this loop runs cannot break the
        // iteration.
        List<BoxDraw> list = new ArrayList<BoxDraw>(boxDraws);
        for (BoxDraw draw : list) {
            draw.draw(canvas);
        }
    }

    public void layoutBoxes() {
        if (this.puzzle == null) {
            return;
        }
        final int sidePadding = getMargin();
        // Spacing is the inner size divided by the number of gaps, using integer division; for
        // example, size 600, margin 30 and width 6 give (600 - 60) / 5 = 108 pixels per step.
        final int pointHeight = (this.size - 2 * sidePadding) / (this.puzzle.height - 1);
        final int pointWidth = (this.size - 2 * sidePadding) / (this.puzzle.width - 1);
        for (BoxDraw box : this.boxDraws) {
            // Rows are scaled by pointWidth into x, and columns by pointHeight into y, matching
            // the touch code, where the row changes with LEFT and RIGHT.
            box.setPosition(
                    new Point(box.box.first.row * pointWidth + sidePadding, box.box.first.column * pointHeight + sidePadding),
                    new Point(box.box.second.row * pointWidth + sidePadding, box.box.second.column * pointHeight + sidePadding),
                    new Point(box.box.third.row * pointWidth + sidePadding, box.box.third.column * pointHeight + sidePadding),
                    new Point(box.box.fourth.row * pointWidth + sidePadding, box.box.fourth.column * pointHeight + sidePadding));
        }
    }

    public void rebuildBoxes() {
        if (this.puzzle == null) {
            return;
        }
        // Clearing first keeps a rebuild from duplicating drawables, but it also drops any fade
        // already in progress.
        this.boxDraws.clear();
        for (Cluster box : this.puzzle.boxes) {
            BoxDraw draw = new BoxDraw(box);
            this.boxDraws.add(draw);
        }
    }

    /**
     * Set on ACTION_DOWN and read on ACTION_UP as the dot where the gesture began.
     */
    public Point touchStart = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.touchStart = new Point((int) event.getX(), (int) event.getY());
                break;
            }
            case MotionEvent.ACTION_UP: {

                boolean stop = false;
                // An attached touchListener sees the release first, and if it returns true, no
                // move is attempted.
                if (this.touchListener != null) {
                    stop = this.touchListener.onTouch(v, event);
                }

                if (!stop && this.controller != null) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    Cell start = this.dotAt(this.touchStart.x, this.touchStart.y);
                    Cell end = this.dotAt(x, y);
                    // Both ends must hit dots fewer than 3 steps apart on each axis; for example,
                    // a start at (1,1) and an end at (4,1) is ignored.
                    if (start == null || end == null ||
                            Math.abs(start.row - end.row) >= 3 ||
                            Math.abs(start.column - end.column) >= 3) {
                        break;
                    }

                    Direction dir;
                    Point startPoint = this.dots.get(start).getPosition();
                    int dx = x - startPoint.x;
                    int dy = y - startPoint.y;
                    // The direction comes from the release point's offset from the start dot's
                    // centre, and ties go horizontal; for example, dx = -20 and dy = 10 gives
                    // LEFT.
                    if (Math.abs(dy) > Math.abs(dx)) {
                        // VERTICAL
                        if (dy > 0) {
                            dir = Direction.DOWN;
                        } else {
                            dir = Direction.UP;
                        }
                    } else {
                        // HORIZONTAL
                        if (dx > 0) {
                            dir = Direction.RIGHT;
                        } else {
                            dir = Direction.LEFT;
                        }
                    }
                    // The row index changes with LEFT/RIGHT and the column index with UP/DOWN.
                    // pointAt takes them as (row, column).
                    int nextRow = start.row;
                    int nextColumn = start.column;
                    switch (dir) {
                        case LEFT:
                            --nextRow;
                            break;
                        case UP:
                            --nextColumn;
                            break;
                        case RIGHT:
                            ++nextRow;
                            break;
                        case DOWN:
                            ++nextColumn;
                            break;
                    }
                    // The neighbour must lie on the grid, with width bounding the row and height
                    // bounding the column, or the gesture is dropped.
                    if (nextRow >= 0 && nextColumn >= 0 && nextRow < this.puzzle.width && nextColumn < this.puzzle.height) {
                        end = this.puzzle.pointAt(nextRow, nextColumn);
                    } else {
                        end = null;
                    }
                    if (end == null) {
                        break;
                    }
                    BoxesGame game = (BoxesGame) this.controller;
                    GameState state = game.gameState;
                    // Moves made while waiting for the opponent or after the game stops are
                    // ignored silently, with no sound.
                    if (!state.waitingForOpponent && state.running) {
                        if (state.board.canConnect(start, end)) {
                            Edge edge = new Edge(start, end);
                            // The returned list holds only the boxes this edge closed, credited to
                            // the current turn colour.
                            List<Cluster> closedBoxes = state.board.addEdgeAndBoxes(edge, state.turnColor);
                            game.boardView.addConnection(edge, true);
                            for (Cluster box : closedBoxes) {
                                game.boardView.addBox(box, true);
                            }
                            game.gameState.recordMove();
                            // After each move, the board's independent points are passed to
                            // disableDots.
                            game.boardView.disableDots(game.gameState.board.getIndependentPoints());
                            game.boardView.refresh();
                            SoundPlayer sounds = game.soundPlayer;
                            sounds.playSound(sounds.loadConnectSound(), 1.0F);
                            game.updateScore();
                            // checkGameEnd always runs, and the turn passes only if the game
                            // continues and no box closed, so closing a box earns another move.
                            if (!game.checkGameEnd() && closedBoxes.size() == 0) {
                                game.switchTurn();
                            }
                        } else {
                            // A connection the board rejects plays the drop sound instead.
                            SoundPlayer sounds = game.soundPlayer;
                            sounds.playSound(sounds.loadDropSound(), 1.0F);
                        }
                    }
                }
            }
        }
        // Every event, including moves, causes a redraw and is reported as consumed.
        invalidate();
        return true;
    }

    @Override
    public void relayout() {
        this.layoutDots();
        this.layoutConnections();
        this.layoutBoxes();
    }

    public void addBox(Cluster box, boolean animated) {
        BoxDraw draw = new BoxDraw(box);
        this.boxDraws.add(draw);
        // An animated box starts transparent and fades to full alpha over 500 ms, and posting the
        // starter runs it through the view's message queue.
        if (animated) {
            draw.setAlpha(0);
            ObjectAnimator a = ObjectAnimator.ofInt(draw, "alpha", 0, 255);
            a.setDuration(500);
            this.post(new AnimatorStarter(a));
        }
        // All boxes are laid out again, which also places the new one.
        this.layoutBoxes();
    }

    /** Game controller that handles the lines drawn on the board. */
    public Listener controller = null;
}
