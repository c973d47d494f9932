/*
 * Draws the puzzle as a square of 4x4 cells and turns touches into cell clicks. Tiles live in
 * tileDraws, row-major like the activity's tile array; setBoard rebuilds them from the numbers,
 * leaving a null slot for 0, and places each one from its index and a cell width of boardSize/4.
 * animateMove shifts entries along a move's path so tileDraws keeps matching the board, and
 * animates each shifted tile; onTouch maps a press to a column and row and passes them to
 * listener.
 */
package elmelio.corners.mini.fifteen;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.AnimatorStarter;
import app.dialog.game.CellClickListener;
import app.fifteen.BoardView;
import app.fifteen.MoveResult;
import app.fifteen.PuzzleShuffler;
import app.fifteen.TileDraw;

/*
 * View to hold puzzle board with tiles and background
 */
public class F15View extends BoardView implements View.OnTouchListener {
    public CellClickListener listener = null;

    public F15View(Context context) {
        super(context);
    }

    public F15View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public F15View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * One slot per cell; a null slot is the empty cell.
     */
    public TileDraw[] tileDraws = new TileDraw[16];

    @Override
    public void createTiles() {
        if (tileDraws == null) return;
        for (int i = 0; i < tileDraws.length; i++) placeTile(i);
    }

    /**
     * Cell width is boardSize/4; e.g. boardSize 400 gives 100, so index 6 lands at x=200, y=100.
     */
    public void placeTile(int index) {
        if (tileDraws[index] == null) return;
        int between = this.boardSize / 4;
        int x = (index % 4) * between;
        int y = (index / 4) * between;
        tileDraws[index].arrange(x, y, between);
    }

    @Override
    public void init(Context context) {
        // The leading 0x02 is the alpha byte, so the colour is almost fully transparent.
        setBackgroundColor(0x02412C67);

        layoutTiles();
        loadBackground(context);
        createTiles();

        this.setFocusable(true);
        this.setOnTouchListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.background != null) {
            this.background.draw(canvas);
        }
        drawTiles(canvas);
    }

    /**
     * Builds new tiles for the given numbers, then positions them all and redraws.
     */
    public void setBoard(int[] tiles, int background) {
        createTiles(tiles, background);
        createTiles();
        invalidate();
    }

    @Override
    public void layoutTiles() {
    }

    @Override
    public void loadBackground(Context context) {
    }

    public void createTiles(int[] tiles, int level) {
        clearTiles();
        tileDraws = new TileDraw[16];
        for (int i = 0; i < tileDraws.length; i++) {
            // A 0 entry leaves its slot null, which marks the empty cell.
            if (tiles[i] == 0) continue;
            tileDraws[i] = new TileDraw(this, level, tiles[i]);
            addTile(tileDraws[i]);
        }
    }

    /**
     * The tile at path[i+1] moves to path[i]; e.g. path {5,6,7} moves the tile at 6 to 5 and the
     * tile at 7 to 6, and 7 becomes the empty cell. Each move animates only the coordinate that
     * changes, over 200 ms.
     */
    public void animateMove(MoveResult move) {
        for (int i = 0; i < move.path.length - 1; i++) {
            ObjectAnimator animation = null;

            int from = move.path[i + 1]; // from index
            int to = move.path[i]; // to index

            Point fromCell = PuzzleShuffler.indexToPoint(from);
            Point toCell = PuzzleShuffler.indexToPoint(to);

            tileDraws[to] = tileDraws[from];

            TileDraw item = tileDraws[to];
            Rect r = item.getBounds();

            int between = this.boardSize / 4;

            // move only in columns or rows
            if (fromCell.x != toCell.x) {
                animation = ObjectAnimator.ofInt(
                        item, "leftInvalidate",
                        new int[]{r.left,
                                toCell.x * between}).setDuration(200);
            } else if (fromCell.y != toCell.y) {
                animation = ObjectAnimator.ofInt(
                        item, "topInvalidate",
                        new int[]{r.top,
                                toCell.y * between}).setDuration(200);
            }

            post(new AnimatorStarter(animation));
        }
        // the emptied cell is the last on the path
        tileDraws[move.path[move.path.length - 1]] = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int between = this.boardSize / 4;

                // Column and row are clamped to 3, so a touch at the right or bottom edge, e.g.
                // x=400 with cells of 100, gives 3 rather than 4.
                int c = Math.min(3, (int) event.getX() / between);
                int r = Math.min(3, (int) event.getY() / between);

                if (listener != null) {
                    listener.onCellClicked(c, r);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true keeps the rest of each gesture coming to this listener.
        return true;
    }
}
