/*
 * Game screen that routes menu commands, button clicks, key presses, sign-in results and activity
 * results to the attached online game. It also shows or hides views based on online mode, the turn
 * timer and login state. Most handlers return early while no game is attached. Sending game data
 * and submitting scores happen only when the game's login provider is Google Play Games.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.chat.ui.online.AvatarManagerActivity;
import app.chat.ui.online.ServerGame;
import app.chat.ui.online.login.LoginProvider;
import app.chat.ui.players.BlockedPlayersDialog;
import app.dialog.ViewIds;
import app.dialog.MessageDialog;
import app.dialog.SignInCallback;
import app.dialog.menu.MenuDialog.DismissClickListener;
import app.dialog.menu.MenuDialog;
import app.dialog.menu.MenuListener;

import app.util.StringUtil;
import app.util.AppHelpers;

public class GameActivity extends BaseMenuActivity implements SignInCallback {
    public OnlineGame game;

    /**
     * Does nothing without a game or under another login provider. The string is wrapped in a
     * message object, converted to bytes with AppHelpers.toBytes, and passed to the object
     * obtained for the signed-in account.
     */
    public void sendGameData(String data2send) {
        if (game == null) return;
        if (game.activity.getLoginProvider() == LoginProvider.GoogleGames) {
            GoogleSignInAccount acc = AppCompatDelegateImpl.i_2.a(game.activity);
            g.b.b.e.j.i.r rtClient = (g.b.b.e.j.i.r) g.b.b.e.i.b.a(game.activity, acc);
            g.b.b.e.j.i.u gameDataMessage = new g.b.b.e.j.i.u(data2send);
            byte[] messageData = AppHelpers.toBytes(gameDataMessage);
            rtClient.b(messageData);
        }
    }

    /**
     * Dispatches on command, an id from StringIds. values holds the dialog's text, or null when
     * showDialogMessage received an empty message. Commands that match no branch are ignored.
     */
    public void handleDialogResult(String[] values, int command) {

        if (command == StringIds.term_message_enter_unlock_code) {
            promptUnlockCode(values);
        } else if (command == StringIds.term_menu_enable_chat) {
            settings.enableChat();
            onReady();
        } else if (command == StringIds.term_menu_disable_chat) {
            settings.disableChat();
            onReady();
        } else if (command == StringIds.term_online_about_me) {
            if (game != null)
                PersonalInfoDialog.showOwnInfo(game, game.game);
        } else if (command == StringIds.term_online_about_opponent) {
            if (game != null) {
                game.countGame();
            }
        } else if (command == StringIds.term_online_leaderboard) {
            if (game != null)
                game.signInWithGooglePlay();
        } else if (command == StringIds.term_menu_recommend_friend) {
            shareApp();
        } else if (command == StringIds.term_button_review || command == StringIds.term_button_review) {
            btnReview_Click(null);
        } else if (command == StringIds.term_button_stats_reset) {
            ((ServerGame) game).resetStats();
        } else if (command == StringIds.term_setting_developer)
            btnDeveloper_Click(null);
    }

    /**
     * An empty or null message is turned into null values, so handlers can tell "no input" apart
     * from a blank string.
     */
    public void showDialogMessage(String message, int tag) {
        String[] values = new String[]{message};
        if (StringUtil.isEmpty(message))
            values = null;

        handleDialogResult(values, tag);
    }

    /**
     * The view is hidden only in online mode while the turn timer runs and the game is logged in.
     * Because && short-circuits, game is dereferenced only when the first two conditions both
     * hold.
     */
    public void setHiddenWhenMyTurn(int mainViewId) {
        findViewById(mainViewId).setVisibility(settings.isOnlineMode()
                && timer.running
                && game.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    public void setVisibleIfMyTurn(int mainViewId) {
        // This check ignores login state; compare setVisibleIfMyTurnAndOnline below.
        findViewById(mainViewId).setVisibility(settings.isOnlineMode() && timer.running ? View.VISIBLE : View.GONE);
    }

    public void setVisibleIfMyTurnAndOnline(int mainViewId) {
        findViewById(mainViewId).setVisibility(settings.isOnlineMode()
                && timer.running
                && game.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    public void setVisibleIfOpponentTurnOnline(int mainViewId) {
        findViewById(mainViewId).setVisibility(settings.isOnlineMode()
                && !timer.running
                && game.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only online mode is checked: the view is hidden when online and visible otherwise, whatever
     * the sign-in state.
     */
    public void setVisibleIfNotSignedIn(int mainViewId) {
        findViewById(mainViewId).setVisibility(settings.isOnlineMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * Requires online mode, multiplayer and a logged-in game all at once; game is touched only
     * after the first two pass.
     */
    public void setOnlineVisible(int mainViewId) {
        findViewById(mainViewId).setVisibility(settings.isOnlineMode()
                && settings.isMultiplayer()
                && game.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Home and Back share this handling, but Back first notifies the game. During a running online
     * turn, both keys are consumed and the leave confirmation is posted to run after the current
     * event. Otherwise the default key handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_BACK) {

            if (keyCode == KeyEvent.KEYCODE_BACK && game != null)
                game.onOpponentConnected();

            if (settings.isOnlineMode() && timer.running) {
                new Handler().post(new LeaveGameRunnable(this));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void btnChat_Click(View v) {
        if (game == null)
            return;

        ChatDialog.showChatDialog(game.activity, game);
    }

    public void onAboutOpponent() {

    }

    /**
     * Developer actions are added only when a game exists and its activity is in developer mode.
     * With no items the method returns before any listener is set or the menu is shown.
     */
    public void btnDeveloper_Click(View v) {
        MenuDialog actionsMenu = new MenuDialog(this);

        if (game != null && game.activity.isDeveloperMode()) {
            actionsMenu.addItem(StringIds.term_button_stats_reset);
            actionsMenu.addItem(StringIds.term_setting_blocked_players);
            actionsMenu.addItem(StringIds.term_menu_manage_avatars);
        }

        if (actionsMenu.itemCount() == 0)
            return;

        // The listener reads the game field when an item is picked, not when the menu is built.
        actionsMenu.listener = new MenuListener() {
            @Override
            public void onItemSelected(int x, final int command) {
                if (command == StringIds.term_button_stats_reset) {
                    ((ServerGame) game).resetStats();
                } else if (command == StringIds.term_setting_blocked_players)
                    BlockedPlayersDialog.show(GameActivity.this, game.game, game);
                else if (command == StringIds.term_menu_manage_avatars) {
                    Intent intent = new Intent(GameActivity.this, AvatarManagerActivity.class);
                    startActivity(intent);
                }
            }
        };

        Button btnCancel = actionsMenu.findViewById(ViewIds.dialogButtonCancel);
        btnCancel.setOnClickListener(new DismissClickListener(actionsMenu));
        actionsMenu.show();
    }

    /**
     * When signed in, the game is disabled, its online state is reset and refreshed, and the
     * online options dialog opens unless the activity is finishing. When not signed in,
     * connectOnline() is called instead.
     */
    @Override
    public void onSignInCheck() {
        if (game == null)
            return;

        if (settings.isSignedIn()) {
            game.enabled = false;
            game.resetOnlineState();
            game.refreshState();
            if (!game.activity.isFinishing())
                OnlineOptionsDialog.showOnlineDialog(game.activity, game.game, game);
        } else {
            connectOnline();
        }
    }

    /**
     * The enabled flag chooses between a silent retry and an error dialog. The retry clears the
     * flag, so two failures in a row without re-enabling show the login-failed message the second
     * time.
     */
    @Override
    public void onSignInFailed() {
        if (game == null)
            return;

        game.game.setOnline(false);
        if (game.enabled) {
            game.enabled = false;
            game.gameState.retry();
        } else {
            MessageDialog.showTitledMessage(game.activity, game.game.getString(StringIds.term_error_header), game.game.getText(StringIds.term_message_login_failed), game.game.getString(StringIds.term_button_ok));
        }

    }

    public void btnProposeDraw_Click(View v) {
        if (game != null)
            game.proposeDraw();
    }

    public void btnSurrender_Click(View v) {
        if (game != null)
            game.confirmSurrender();
    }

    public void btnRematch_Click(View v) {
        if (game != null)
            game.proposeRematch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result before it is forwarded to the game.
        super.onActivityResult(requestCode, resultCode, data);

        if (game != null)
            game.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public OnlinePlayer getPlayerInfo() {
        return super.getPlayerInfo();
    }

    /**
     * Like sendGameData, this does nothing without a game or under another login provider.
     * Otherwise playId and value are wrapped and submitted through the object obtained for the
     * signed-in account.
     */
    public void submitScore(String playId, long value) {
        if (game == null) return;
        if (game.activity.getLoginProvider() == LoginProvider.GoogleGames) {
            GoogleSignInAccount acc = AppCompatDelegateImpl.i_2.a(game.activity);
            g.b.b.e.i.b.b(game.activity, acc).a(1, new g.b.b.e.i.q(playId, value));
        }
    }

}
