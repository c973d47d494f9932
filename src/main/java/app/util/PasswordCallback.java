package app.util;

/**
 * Receives the text the player typed.
 */
public interface PasswordCallback {
    void onInput(String text);
}
