package app.chat.ui;

/**
 * Told when an online game starts and finishes.
 */
public interface MatchListener {
    void onGameStart();

    void onGameFinished();
}
