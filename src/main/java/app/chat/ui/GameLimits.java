/*
 * Holds one static, non-final default limit that starts at 4 and any code can reassign.
 */
package app.chat.ui;

public class GameLimits {
    public static int DEFAULT_LIMIT = 4;
}
