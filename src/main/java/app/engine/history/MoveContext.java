package app.engine.history;

/**
 * Where a jump chain goes on from: not straight back the way the last jump came.
 */
public class MoveContext {
    public final Move move;

    public MoveContext(Move move) {
        this.move = move;
    }

    public boolean excludes(int rows, int cols) {
        return rows == Integer.signum(move.from.row - move.to.row) && cols == Integer.signum(move.from.col - move.to.col);
    }
}
