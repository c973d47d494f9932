package app.engine.board;

/**
 * Where a side's pieces head: UP toward row 0, DOWN toward the last row.
 */
public enum Direction {
    UP,
    DOWN
}
