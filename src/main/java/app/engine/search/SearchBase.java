package app.engine.search;

import app.engine.history.MoveChain;
import app.game.engine.MoveTask;

/**
 * A search for the best move of a task's player, in limit milliseconds.
 */
public abstract class SearchBase {
    public final MoveTask task;
    public final int limit;

    public SearchBase(MoveTask task, int limit) {
        this.task = task;
        this.limit = limit;
    }

    public abstract SearchNode findBestMove(int depth);

    /**
     * The best move, or null when there is none.
     */
    public MoveChain search(int depth) {
        return findBestMove(depth).root;
    }
}
