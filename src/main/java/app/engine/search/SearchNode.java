package app.engine.search;

import app.engine.history.MoveChain;

/**
 * A position reached in a search: its score and the root move that leads to it.
 */
public class SearchNode {
    public final int score;
    public final MoveChain move;
    public final MoveChain root;

    public SearchNode() {
        this(null, 0);
    }

    public SearchNode(MoveChain move, int score) {
        this.move = move;
        this.root = move;
        this.score = score;
    }

    public SearchNode(SearchNode parent, MoveChain move, int score) {
        this.move = move;
        this.root = parent == null || parent.root == null ? move : parent.root;
        this.score = score;
    }

    public static SearchNode max(SearchNode a, SearchNode b) {
        return b.score > a.score ? b : a;
    }
}
