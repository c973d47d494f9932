package app.game.model;

/**
 * The two sides of a two-player game; WHITE moves first.
 */
public enum SideColor {
    WHITE,
    BLACK;

    /**
     * One letter for the side, in saved positions and moves.
     */
    public String code() {
        return this == WHITE ? "w" : "b";
    }

    public SideColor opposite() {
        return this == WHITE ? BLACK : WHITE;
    }
}
