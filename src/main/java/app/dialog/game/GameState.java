package app.dialog.game;

import app.game.dialog.SessionData;

/**
 * What the online code asks of the local game: its state (0 none, 5 playing), whose turn it is
 * and the countdown of the move timer.
 */
public interface GameState {
    boolean isState(int state);

    boolean isActive(int state);

    boolean isPlayerTurn();

    boolean isFinished();

    void setState(int state);

    void reset();

    void setRunning(boolean running);

    void finish();

    void retry();

    void onMoveReceived();

    int getRank();

    SessionData getSessionId();

    void showCountdown(int secondsRemained);
}
