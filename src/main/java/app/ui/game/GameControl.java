package app.ui.game;

import app.game.dialog.SessionData;

/**
 * What the screen asks of the game it hosts.
 */
public interface GameControl {
    int getVariant();

    boolean isUserTurn();

    boolean isGameRunning();

    boolean isPaused();

    SessionData getSessionData();

    void startGame();

    /**
     * Puts back a saved game.
     */
    void initialize();

    void setUpGame(boolean newGame);

    boolean canUndo(int moveLength);

    void notifyCallback();

    void resetGame();

    void showCountdown(int secondsRemained);
}
