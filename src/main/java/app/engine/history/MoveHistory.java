/*
 * Records each move and the board text after it in two parallel lists, and counts how often each
 * pair of mover and position has occurred. add and removeLast keep all three in step, so index i
 * of positions is the board after move i.
 */
package app.engine.history;

import java.util.ArrayList;
import java.util.List;

/**
 * The moves made and the position after each.
 */
public class MoveHistory {
    public final List<Move> moves = new ArrayList<Move>();
    public final List<String> positions = new ArrayList<String>();
    public final Repetitions repetitions = new Repetitions();

    public void add(Move move, String position) {
        moves.add(move);
        positions.add(position);
        repetitions.count(move.side.code() + position);
    }

    /**
     * Takes back the last move; false when there is none.
     */
    public boolean removeLast() {
        if (moves.isEmpty())
            return false;
        Move move = moves.remove(moves.size() - 1);
        // Drops the matching position and uncounts the same mover-code key that add counted.
        repetitions.uncount(move.side.code() + positions.remove(positions.size() - 1));
        return true;
    }

    public Move lastMove() {
        return moves.isEmpty() ? null : moves.get(moves.size() - 1);
    }

    public Move last() {
        return lastMove();
    }

    public List<Move> lastMoves(int count) {
        // Copies the last count moves, or fewer when the history is shorter: with three moves and
        // count 5 the start is max(0, -2) = 0, giving all three.
        return new ArrayList<Move>(moves.subList(Math.max(0, moves.size() - count), moves.size()));
    }

    public Move get(int index) {
        return moves.get(index);
    }

    public int size() {
        return moves.size();
    }

    public int getMoveCount() {
        return moves.size();
    }

    public int count() {
        return moves.size();
    }
}
