package app.game.ui.base;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.chat.ui.OnlinePlayer;
import app.chat.ui.TimerController;
import app.chat.ui.online.login.LoginProvider;
import app.dialog.SignInCallback;
import app.game.dialog.Game;

/**
 * The base of the games' activities: the window, and the sign-in for online play. Google sign-in
 * is not to be had here, so nobody is ever signed in and a sign-in attempt reports failure.
 */
public class BaseActivity extends Activity {
    public TimerController timer;
    public String webClientId;
    public boolean autoSignIn = true;
    public OnlinePlayer playerInfo;

    /**
     * Full screen, with no title; called before the window is made.
     */
    public void prepareWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Called once a game's settings are made.
     */
    public void onSettingsCreated() {
    }

    public void setWebClientId(String webClientId) {
        this.webClientId = webClientId;
    }

    public void setOnlineEnabled(boolean enabled) {
        Game.onlineEnabled = enabled;
    }

    public void setAutoSignIn(boolean autoSignIn) {
        this.autoSignIn = autoSignIn;
    }

    public LoginProvider getLoginProvider() {
        return LoginProvider.GoogleGames;
    }

    public boolean isDeveloperMode() {
        return false;
    }

    public boolean isSignedIn() {
        return playerInfo != null;
    }

    public OnlinePlayer getPlayerInfo() {
        return playerInfo;
    }

    /**
     * Starts the sign-in; it fails at once.
     */
    public void connectOnline() {
        if (this instanceof SignInCallback)
            ((SignInCallback) this).onSignInFailed();
    }

    public void resetSignIn() {
        playerInfo = null;
    }

    public void refreshUi() {
    }

    public boolean hasOnlineView() {
        return false;
    }

    public void closeOnlineView() {
    }

    public void prepareNewGame() {
    }

    public boolean isOnlineSetUp() {
        return Game.onlineEnabled && isSignedIn();
    }

    public void startOnline() {
        connectOnline();
    }
}
