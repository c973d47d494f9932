package app.engine.search;

import app.util.Stopwatch;

/**
 * Spreads a search's time over the root moves: past the time limit the later ones are searched
 * less deep.
 */
public class AlphaTable {
    public final Stopwatch timer = new Stopwatch();
    public final int depth;
    public final int moveCount;
    public final int limit;

    public AlphaTable(int minDepth, int depth, int moveCount, int limit) {
        this.depth = depth;
        this.moveCount = moveCount;
        this.limit = limit;
    }

    public int nextDepth() {
        long over = timer.getElapsed().millis / Math.max(1, limit);
        return (int) Math.max(1, depth - over);
    }
}
