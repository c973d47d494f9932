package app.engine.history;

/**
 * A step to a neighbouring square, or a jump over a piece. The rules switch on the order.
 */
public enum MoveType {
    SimpleMove,
    BeatMove
}
