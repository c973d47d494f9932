package app.engine.history;

import app.engine.board.Board;
import app.engine.board.Position;
import app.game.model.SideColor;

/**
 * One step of a piece of side (also named its color) from one square to another.
 */
public class Move {
    public final Position from;
    public final Position to;
    public final MoveType type;
    public final SideColor side;
    public final SideColor color;

    /**
     * A move of the piece that stands on from.
     */
    public Move(Board board, Position from, Position to, MoveType type) {
        this(board.getSquare(from).piece.side, from, to, type);
    }

    public Move(SideColor side, Position from, Position to, MoveType type) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.side = this.color = side;
    }

    /**
     * As text, for example "w0313S": side, from row and column, to row and column, S or B.
     */
    public String encode() {
        return side.code() + from.row + from.col + to.row + to.col + (type == MoveType.BeatMove ? "B" : "S");
    }

    public static Move decode(String text) {
        SideColor side = text.charAt(0) == SideColor.WHITE.code().charAt(0) ? SideColor.WHITE : SideColor.BLACK;
        Position from = new Position(text.charAt(2) - '0', text.charAt(1) - '0');
        Position to = new Position(text.charAt(4) - '0', text.charAt(3) - '0');
        return new Move(side, from, to, text.charAt(5) == 'B' ? MoveType.BeatMove : MoveType.SimpleMove);
    }

    @Override
    public String toString() {
        return encode();
    }
}
