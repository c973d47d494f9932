package app.dialog.board;

/**
 * How boards show moves, for every board.
 */
public class BoardOptions {
    public static boolean ANIMATE_MOVES = true;
    public static boolean SHOW_PIECE_MOVEMENTS_DURING_EXECUTING_TURN = true;
    public static boolean HIGHLIGHT_CAPTURES = false;
}
