package app.chat.ui;

/**
 * Receives the messages of an online game.
 */
public interface GameListener {
    void handleMessage(Message message);
}
