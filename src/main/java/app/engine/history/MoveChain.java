package app.engine.history;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps a side makes in one turn: one step, or a chain of jumps.
 */
public class MoveChain {
    public final List<Move> moves = new ArrayList<Move>();

    public MoveChain() {
    }

    public MoveChain(Move first) {
        moves.add(first);
    }

    public MoveChain(MoveChain other) {
        moves.addAll(other.moves);
    }
}
