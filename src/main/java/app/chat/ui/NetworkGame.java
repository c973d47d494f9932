package app.chat.ui;

/**
 * An online game whose chat is limited to private messages.
 */
public interface NetworkGame {
    void sendPrivateMessage(String message);
}
