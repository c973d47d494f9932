package app.game.common;

import app.engine.board.Position;

/**
 * A figure move waiting for the one before it to finish.
 */
public class PendingMove {
    public final Position from;
    public final Position to;

    public PendingMove(Position from, Position to) {
        this.from = from;
        this.to = to;
    }
}
