package app.board.base;

import android.app.Activity;
import android.widget.Toast;

import app.util.Callback;
import app.util.Ticker;

/**
 * Polls the pointer position and shows the board's move message once it rests on a cell.
 */
public class MoveListener implements Callback {
    public Board board = null;
    public Activity activity = null;
    public Ticker timer = null;

    /**
     * -1 means no pointer position recorded yet.
     */
    public int prevX = -1;
    public int prevY = -1;
    public int currX = -1;
    public int currY = -1;
    public int lastCell = -1;
    public boolean active = false;

    public MoveListener(Activity activity, Board board) {
        this.activity = activity;
        this.board = board;

        // The ticker exists only for timed boards and polls every 100 ms. For other boards onTick
        // is never scheduled here.
        if (board.isMoveTimed()) {
            timer = new Ticker(activity);
            timer.setInterval(100);
            timer.listener = this;

            if (!timer.running) timer.start();
        }
    }

    @Override
    public void onTick(Object sender) {
        // react only when the pointer has barely moved since the previous tick
        if (active && Math.abs(prevX * 2024 + prevY - (currX * 2024 + currY)) < 3) {
            // The bounds check below discards cell indexes outside 0..getCellCount()-1.
            int x = board.getCellAt(currX);
            int y = board.getCellAt(currY);

            // cell key packed as row * 2048 + column
            int currA = y * 2048 + x;

            // lastCell holds the packed key, so each cell's message shows once in a row. For
            // example, row 3, column 5 gives 3*2048+5 = 6149.
            if (this.lastCell != currA && x >= 0 && x < board.getCellCount() && y >= 0 && y < board.getCellCount()) {
                lastCell = currA;

                if (board.isMoveTimed()) {
                    String message = board.getMoveMessage();
                    if (message != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    // Stops further messages until active is set again.
                    active = false;
                }
            }
        }
        // Updated on every tick, even when inactive, so the rest check always compares with the
        // previous tick.
        prevX = currX;
        prevY = currY;
    }
}
