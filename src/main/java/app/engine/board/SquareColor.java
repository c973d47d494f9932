/*
 * The two colors a board square can be drawn in.
 */
package app.engine.board;

public enum SquareColor {
    Black,
    White
}
