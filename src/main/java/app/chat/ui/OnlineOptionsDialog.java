/*
 * Builds and shows the online menu, wiring each button to an action on the OnlineGame passed as
 * callback. Those actions start or accept matches, auto-match, open private rooms, history,
 * profile, achievements or the rating text, or call signInWithGooglePlay. The static currentDialog
 * tracks the dialog on screen. Buttons that close the dialog also clear it, and showOnlineDialog
 * closes any earlier one before showing the new one. Six button labels have their first space
 * turned into a line break.
 */
package app.chat.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.chat.data.OnlineInfo;
import app.chat.ui.online.login.LoginProvider;
import app.chat.ui.history.HistoryDialog;
import app.dialog.MessageDialog;
import app.game.dialog.GameSettings;
import app.game.dialog.NewGameDialog;
import app.dialog.DescriptionDialog;
import app.util.AppSettings;
import app.util.AppHelpers;

public class OnlineOptionsDialog extends MessageDialog {
    /**
     * Dialog currently on screen, or null. It is static, so every call shares it and it outlives
     * any one context.
     */
    public static OnlineOptionsDialog currentDialog;

    public OnlineOptionsDialog(final Context context) {
		super(context, LayoutIds.new_online_game_dialog, DrawableIds.message_box);
	}

    /**
     * callback must be an OnlineGame. When not signed in, connectOnline runs and no dialog is built. When
     * onlineAllowed is false, nothing is shown.
     */
    public static void showOnlineDialog(final Context context, final GameSettings game, final ActionCallback callback) {
        if(!((OnlineGame)callback).activity.isSignedIn()) {
            ((OnlineGame)callback).connectOnline();
            return;
        }
        if (!game.onlineAllowed) {
            return;
        }
        final OnlineOptionsDialog dialog = new OnlineOptionsDialog(context);

        final CheckBox cAdvancedOpponent = dialog.findViewById(ViewIds.chAdvancedOpponent);
        // The two conditions are complements. The advanced checkbox is hidden unless advanced play
        // is available and the profile level reaches OnlineInfo.minAdvancedLevel; a level one
        // below the minimum hides it, and a level equal to it shows it. When shown, it is
        // pre-checked from advancedEnabled.
        if (!game.advancedAvailable || game.getProfile().level < OnlineInfo.minAdvancedLevel) {
            cAdvancedOpponent.setVisibility(View.GONE);
        }
        if (game.advancedAvailable && game.getProfile().level >= OnlineInfo.minAdvancedLevel) {
            cAdvancedOpponent.setVisibility(View.VISIBLE);
            if (game.advancedEnabled) {
                cAdvancedOpponent.setChecked(true);
            }
        }

        ImageButton ibSettings = dialog.findViewById(ViewIds.btnOnlineSettings);
        // The settings button is always hidden.
        ibSettings.setVisibility(View.GONE);

        Button cancelButton = dialog.findViewById(ViewIds.dialogButtonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });

        Button playOfflineButton = dialog.findViewById(ViewIds.dialogButtonOffline);
        // The offline button closes the dialog and then calls connectOnline on the callback.
        playOfflineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                ((OnlineGame) callback).connectOnline();
            }
        });

        Button btnProfile = dialog.findViewById(ViewIds.btnAvatar);
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfoDialog.showOwnInfo(((OnlineGame) callback), ((OnlineGame) callback).game);
            }
        });

        Button btnAchievements = dialog.findViewById(ViewIds.btnAchievements);
        btnAchievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGame onlineGame = (OnlineGame) callback;
                // Achievements open only for the GoogleGames login provider. Other providers get
                // the term_message_signin_with_play_games message instead.
                if(onlineGame.activity.getLoginProvider() == LoginProvider.GoogleGames) {
                    GoogleSignInAccount account = AppCompatDelegateImpl.i_2.a(onlineGame.activity);
                    ((g.b.b.e.j.i.r) g.b.b.e.i.b.a(onlineGame.activity, account))
                            .a(AppHelpers.toBytes(g.b.b.e.j.i.t.a)).a(new IntentLauncher(onlineGame));
                }
                else {
                    MessageDialog.showTitledMessage(onlineGame.activity, onlineGame.game.getString(StringIds.term_notification_header), onlineGame.game.getString(StringIds.term_message_signin_with_play_games), onlineGame.game.getString(StringIds.term_button_ok));
                }
            }
        });

        Button btnRating = dialog.findViewById(ViewIds.btnDescription);
        btnRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGame onlineGame = (OnlineGame) callback;
                // Two description strings are joined with HTML line breaks and rendered through
                // Html.fromHtml.
                StringBuilder scoreDesc = new StringBuilder();

                scoreDesc.append(onlineGame.game.getStringSafe(StringIds.term_message_desc_elo));
                scoreDesc.append("<br><br>");
                scoreDesc.append(onlineGame.game.getStringSafe(StringIds.term_message_desc_score));
                scoreDesc.append("<br><br><br>");
                DescriptionDialog.showDescription(onlineGame.activity, AppSettings.instance.context.getString(StringIds.term_online_description),
                        Html.fromHtml(scoreDesc.toString()));
            }
        });

        Button btnLeaderboard = dialog.findViewById(ViewIds.btnLeaderboard);
        btnLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnlineGame) callback).signInWithGooglePlay();
            }
        });

        Button playOnlineButton = dialog.findViewById(ViewIds.dialogButtonInviteFriend);
        playOnlineButton.setText(wrapButtonText((String) playOnlineButton.getText()));
        playOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                // InviteFriend, Invitations and MatchOpponent call onStart, onCancel and
                // onFailure. When the callback is MultiplayerMatch, these start request 10000,
                // start request 10001, and submit an auto-match room.
                callback.onStart();
            }
        });

        playOnlineButton = dialog.findViewById(ViewIds.dialogButtonInvitations);
        playOnlineButton.setText(wrapButtonText((String) playOnlineButton.getText()));
        playOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                callback.onCancel();
            }
        });
        playOnlineButton = dialog.findViewById(ViewIds.dialogButtonMatchOpponent);
        playOnlineButton.setText(wrapButtonText((String) playOnlineButton.getText()));
        playOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox value is stored before callback.onFailure() runs.
                game.advancedMatch = cAdvancedOpponent.isChecked();
                dialog.dismiss();
                currentDialog = null;
                callback.onFailure();
            }
        });

        playOnlineButton = dialog.findViewById(ViewIds.dialogButtonChooseOpponent);
        // ChooseOpponent gets its label wrapped but no click listener.
        playOnlineButton.setText(wrapButtonText((String) playOnlineButton.getText()));

        playOnlineButton = dialog.findViewById(ViewIds.dialogButtonPrivateRoom);
        playOnlineButton.setText(wrapButtonText((String) playOnlineButton.getText()));
        playOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                ((OnlineGame) callback).showPrivateRoomMenu();
            }
        });

        playOnlineButton = dialog.findViewById(ViewIds.dialogButtonViewHistory);
        playOnlineButton.setText(wrapButtonText((String) playOnlineButton.getText()));
        playOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                HistoryDialog.show(((OnlineGame) callback).activity, ((OnlineGame) callback).game, true);
            }
        });

        // Other dialogs are closed first: NewGameDialog, then any earlier currentDialog still
        // showing. Errors from that dismissal are printed and ignored.
        NewGameDialog.dismissCurrent();
        try {

            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
                currentDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        MessageDialog.showIfAlive(context, dialog);
        // currentDialog is set after showIfAlive returns, so the next call can close this dialog.
        currentDialog = dialog;
	}

    /**
     * Replaces only the first space with a newline. For example, "Invite a friend" becomes
     * "Invite" above "a friend"; text with no space is returned unchanged.
     */
    public static String wrapButtonText(String txt) {
        return txt.replaceFirst(" ", "\n");
    }
}
