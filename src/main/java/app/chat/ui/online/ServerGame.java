package app.chat.ui.online;

/**
 * An online game run on the app's own server.
 */
public interface ServerGame {
    void resetStats();
}
