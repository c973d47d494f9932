/*
 * Immutable board coordinates in which x, col and column hold one value and y and row another; two
 * positions match when row and col agree.
 */
package app.engine.board;

/**
 * A square's place: row and col, also named y and x.
 */
public class Position {
    public final int row;
    public final int col;
    public final int column;
    public final int x;
    public final int y;

    public Position(int x, int y) {
        this.x = this.col = this.column = x;
        this.y = this.row = y;
    }

    public Position offset(int rows, int cols) {
        // Shifts by rows and cols: row 2, col 3 offset by (1, -1) gives row 3, col 2.
        return new Position(col + cols, row + rows);
    }

    public boolean sameAs(Position other) {
        return other != null && other.row == row && other.col == col;
    }

    public boolean matches(Position other) {
        return sameAs(other);
    }

    @Override
    public String toString() {
        return "" + row + col;
    }
}
