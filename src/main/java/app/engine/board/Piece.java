package app.engine.board;

import app.game.model.SideColor;

/**
 * A piece, of one side (also named its color).
 */
public class Piece {
    public final SideColor side;
    public final SideColor color;

    public Piece(SideColor side) {
        this.side = this.color = side;
    }
}
