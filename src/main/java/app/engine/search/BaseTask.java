package app.engine.search;

import app.util.Clock;

/**
 * A computer player's task at a level of play.
 */
public class BaseTask {
    public int level;
    public Clock startTime;

    /**
     * Called before the task plays a step.
     */
    public void undoMove() {
    }
}
