package app.engine.game;

import app.engine.board.Board;
import app.game.model.SideColor;

/**
 * One side of a game: a person on this device, the computer or an online opponent. refresh() is
 * called whenever the game changes.
 */
public class Player {
    public final boolean human;
    public SideColor color;
    public boolean enabled = true;
    public boolean changed = false;
    public Game session;
    public Board board;

    public Player(boolean human, SideColor color) {
        this.human = human;
        this.color = color;
    }

    /**
     * Plays this side's turn; a person plays by touch.
     */
    public void makeMove() {
    }

    public void refresh() {
        changed = true;
    }
}
