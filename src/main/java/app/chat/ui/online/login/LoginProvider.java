package app.chat.ui.online.login;

/**
 * How the player signs in for online play.
 */
public enum LoginProvider {
    GoogleGames,
    Anonymous
}
