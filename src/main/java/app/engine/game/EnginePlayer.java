package app.engine.game;

import app.game.engine.MoveTask;
import app.game.model.SideColor;

/**
 * The computer: its task plays a step whenever it is this side's turn.
 */
public class EnginePlayer extends Player {
    public final MoveTask task;

    public EnginePlayer(SideColor color, MoveTask task) {
        super(false, color);
        this.task = task;
        task.game = this;
    }

    /**
     * Plays this side's whole turn, a step at a time.
     */
    @Override
    public void makeMove() {
        while (isToMove())
            task.makeMove();
    }

    /**
     * Whether it is this player's turn in a running game.
     */
    public boolean isToMove() {
        return session != null && session.state == GameState.Started && session.currentColor == color;
    }
}
