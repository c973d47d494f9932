package app.game.engine;

/**
 * A side's score; combine gives it against the other side's.
 */
public class Score {
    public int score;

    public int combine(Score other, int ply) {
        return score - other.score;
    }
}
