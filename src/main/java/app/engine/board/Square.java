package app.engine.board;

/**
 * A square of the board and the piece on it, if any.
 */
public class Square {
    public final Position position;
    public final Position point;
    public final SquareColor color;
    public final boolean playable;
    public Piece piece;

    public Square(Position position, SquareColor color, boolean playable) {
        this.position = this.point = position;
        this.color = color;
        this.playable = playable;
    }

    /**
     * Puts a piece on an empty square.
     */
    public void place(Piece piece) throws Exception {
        if (this.piece != null)
            throw new Exception("The square is taken.");
        this.piece = piece;
    }

    public void setPiece(Piece piece) {
        this.piece = piece;
    }
}
