package checkers.eval;

import app.engine.board.Board;
import app.engine.board.Direction;
import app.engine.board.Square;
import app.game.engine.Score;
import app.game.model.SideColor;

/**
 * How far one side's pieces have come toward the opposite corner. The side heading UP starts in
 * the bottom-left 2x3 corner and aims for the top-right one; the side heading DOWN the other way
 * round. Each piece scores its steps toward its goal; all six in the goal corner ends the race.
 */
public class SideEvaluation extends Score {
    public static final int[][] upWeights = corner(0, 3);
    public static final int[][] downWeights = corner(4, 0);
    public static final int[][] upControl = upWeights;
    public static final int[][] downControl = downWeights;
    public static final int[][] upZone = upWeights;
    public static final int[][] upOwnZone = upControl;
    public static final int[][] downZone = downWeights;
    public static final int[][] downOwnZone = downControl;
    /**
     * The six squares of a goal corner.
     */
    public static final int fullControl = 6;
    /**
     * The score of a side with all its pieces home.
     */
    public static final int maxScore = 51;

    public final SideColor side;
    public int home;

    public SideEvaluation(Board board, SideColor side) {
        this.side = side;
        boolean up = board.getDirection(side) == Direction.UP;
        for (Square square : board.squares) {
            if (square.piece == null || square.piece.side != side)
                continue;
            int row = square.position.row, col = square.position.col;
            score += up ? (board.size - 1 - row) + col : row + (board.size - 1 - col);
            home += (up ? upWeights : downWeights)[row][col];
        }
    }

    static int[][] corner(int top, int left) {
        int[][] table = new int[6][6];
        for (int row = top; row < top + 2; row++)
            for (int col = left; col < left + 3; col++)
                table[row][col] = 1;
        return table;
    }

    /**
     * All the side's pieces stand in its goal corner.
     */
    public boolean isStuck() {
        return home == fullControl;
    }

    public boolean isTerminal() {
        return isStuck();
    }

    /**
     * The score against the other side's; a finished race counts above any score, the sooner the
     * better.
     */
    @Override
    public int combine(Score other, int ply) {
        if (isTerminal())
            return 1000 - ply;
        if (((SideEvaluation) other).isTerminal())
            return -1000 + ply;
        return super.combine(other, ply);
    }
}
