/*
 * Draws the Corners board through a BoardDrawer and hands taps to a GameController. showBoard and
 * refresh rebuild the piece figures from a Board, and findDraw picks each piece's bitmap from its
 * side and boardStyle. mark fills the marks map, which drawBoard paints before the board's own
 * drawing. Taps and refresh do nothing until controller is set.
 */
package elmelio.corners.mini.ugolki;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.board.BoardView;
import app.dialog.MarkState;
import app.engine.board.Board;
import app.engine.board.Piece;
import app.engine.board.Position;
import app.games.mini.corners.GameController;
import app.game.model.SideColor;
import app.sudoku.ui.BoardDrawer;
import app.sudoku.ui.HintPaint;
import elmelio.corners.mini.R;
import elmelio.ui.games.CustomDraw;

/**
 * The 6x6 Corners board: the wooden board, the pieces, and the marks on squares. A tap on a
 * square goes to the controller.
 */
public class CornersBoardView extends BoardView {
    public Activity activity;
    public GameController controller;
    public int boardStyle = 0;
    /**
     * Keys are the square's toString(), and drawBoard reads the key's first two characters back as
     * row and column digits. A concurrent map lets marks change while drawBoard iterates, without
     * ConcurrentModificationException.
     */
    public final Map<String, HintPaint> marks = new ConcurrentHashMap<String, HintPaint>();

    public CornersBoardView(Context context) {
        super(context);
    }

    public CornersBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornersBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        board = new BoardDrawer(this, false);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The pieces' look; style 1 shows the big pieces.
     */
    public void setBoardStyle(int style) {
        boardStyle = style;
    }

    @Override
    public CustomDraw findDraw(Piece piece) {
        boolean white = piece.side == SideColor.WHITE;
        // Style 1 picks the big bitmaps and any other value the skin ones; a new CustomDraw is
        // made on each call.
        int resId = boardStyle == 1 ? (white ? R.drawable.ch_white_big : R.drawable.ch_black_big) : (white ? R.drawable.ch_white_skin : R.drawable.ch_black_skin);
        return new CustomDraw(this, resId);
    }

    /**
     * Shows the pieces as they stand on the board.
     */
    public void showBoard(Board position) throws Exception {
        // Old figures are cleared before loading, so pieces from the last position do not linger.
        clearFigures();
        loadBoard(position);
        layoutFigures();
    }

    /**
     * Draws the game again, in the current style.
     */
    public void refresh() {
        try {
            if (controller != null && controller.game != null)
                showBoard(controller.game.board);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postInvalidate();
    }

    public void clearMarks() {
        marks.clear();
    }

    public void mark(Position square, MarkState state) {
        HintPaint paint = new HintPaint(getContext());
        paint.setState(state);
        marks.put(square.toString(), paint);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        int size = getCellSize();
        for (Map.Entry<String, HintPaint> mark : marks.entrySet()) {
            int row = mark.getKey().charAt(0) - '0', column = mark.getKey().charAt(1) - '0';
            canvas.drawRect(pixelX(column), pixelY(row), pixelX(column) + size, pixelY(row) + size, mark.getValue().paint);
        }
        // Called after the marks are painted, so what it draws lands over them.
        super.drawBoard(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture acts; returning true for every event keeps the view
        // receiving the rest of it.
        if (event.getAction() != MotionEvent.ACTION_DOWN || controller == null)
            return true;
        // x gives the column and y the row; a negative cellAt result means outside the grid and is
        // dropped.
        int column = cellAt(event.getX()), row = cellAt(event.getY());
        if (column >= 0 && row >= 0)
            controller.onSquareTouched(new Position(column, row));
        return true;
    }
}
