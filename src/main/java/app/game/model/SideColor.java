package app.game.model;

/**
 * The two sides of a two-player game; WHITE moves first.
 */
public enum SideColor {
    WHITE,
    BLACK;

    public SideColor opposite() {
        return this == WHITE ? BLACK : WHITE;
    }
}
