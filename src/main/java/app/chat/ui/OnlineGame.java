/*
 * Abstract base controller for a two-player online match. Local actions such as moves, chat, draw
 * and rematch proposals, surrender and complaints become byte messages (a MessageType character
 * plus an optional body) handed to the subclass's sendData, while flags track which proposals are
 * outstanding. Endings flow through recordGameResult, which updates the online score, pending
 * record, history and snapshot, or the per-level stats offline; resetGameState and clearState then
 * stop the move timer and clear the flags. checkConnection, run by the timeout task or a
 * GameRefreshHandler, abandons a game in state 5 once the connection is gone. Subclasses supply
 * transport (sendData, flushMessages), board release and room or opponent hooks, and the class
 * also drives the private-room menu, draw and surrender dialogs and avatar picking.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.chat.data.OnlineInfo;
import app.core.model.PlayerStats;
import app.game.model.SideColor;
import app.core.model.StatsData;
import app.chat.ui.online.login.LoginProvider;
import app.dialog.InputDialog;
import app.chat.ui.widget.RoomIdFilter;
import app.dialog.LayoutRes;
import app.dialog.MessageDialog;
import app.dialog.SoundPlayer;
import app.dialog.StringRes;
import app.dialog.ViewIds;
import app.game.dialog.GameSettings;
import app.dialog.game.GameState;
import app.dialog.game.LocalGameState;
import app.game.dialog.NewGameDialog;
import app.game.dialog.ScoreRecord;
import app.game.dialog.SideColorListener;
import app.dialog.ButtonDialog;
import app.dialog.DescriptionDialog;
import app.dialog.WaitingDialog;
import app.dialog.menu.MenuDialog;
import app.dialog.menu.MenuItemListener;
import app.util.Callback;
import app.util.ClientSettings;
import app.util.Duration;
import app.util.StringUtil;
import app.util.Ticker;
import app.util.TimeoutTask;
import app.util.AppHelpers;

/**
 * A generic internet game.
 */
public abstract class OnlineGame extends AbstractGameController implements OnlineCallbacks {
    /**
     * Number of counted sessions.
     */
    public static int sessionCount = 0;

    /**
     * The game state.
     */
    public GameState gameState = null;
    /**
     * Reset together with the opponent name whenever a game is left or abandoned after a lost
     * connection.
     */
    public AvatarImageLoader clock = new AvatarImageLoader();
    /**
     * A game result which waits for confirmation.
     */
    public OnlineInfo pendingResult = null;
    /**
     * A game record which waits for confirmation.
     */
    public ScoreRecord pendingRecord = null;
    /**
     * Draw is proposed
     */
    public boolean drawProposed = false;
    /**
     * Rematch is proposed
     */
    public boolean rematchProposed = false;
    /**
     * Resign is proposed
     */
    public boolean resignPending = false;
    /**
     * Draw has been received
     */
    public boolean drawReceived = false;
    /**
     * Start is proposed
     */
    public boolean startPending = false;

    /**
     * Chat messages plugin.
     */
    public MoveLog chat = new MoveLog();
    public boolean paused = false;

    /**
     * Timer restarted on every sent and received move.
     */
    public TimerController moveTimer = null;
    public Ticker connection = null;
    /**
     * Timeout task.
     */
    public TimeoutTask timeoutTask = new TimeoutTask(new Runnable() {
        @Override
        public void run() {
            // When the task fires, it runs the same connection check that GameRefreshHandler
            // triggers.
            checkConnection();
        }
    });
    /**
     * Refreshed from ClientSettings.current() on each checkConnection; a null or inactive session
     * makes that check wait while more than 10 seconds remain on the move timer.
     */
    public ClientSettings roomSession = null;

    /**
     * Pending messages are saved here.
     */
    public List<byte[]> pendingMessages = new ArrayList<byte[]>();

    /**
     * Pending messages are being flushed to buffer.
     */
    public boolean pendingFlush = false;

    public List<String> messageLog = new ArrayList<String>();

    /**
     * Sign in with Google Play account.
     */
    public void signInWithGooglePlay() {
        // Only the Google Games login provider starts the Play Games sign-in; any other provider
        // only gets a notification dialog telling the player to sign in with Play Games.
        if (activity.getLoginProvider() == LoginProvider.GoogleGames) {
            g.b.b.e.i.b.b(activity, AppCompatDelegateImpl.i_2.a(activity)).a(0, new g.b.b.e.i.f0())
                    .a(new g.b.b.e.m.g_2() {
                @Override
                public void onSuccess(Object result) {
                    // The sign-in task's success result is an Intent, which is launched for a
                    // result under request code 10000.
                    Intent intent = (Intent) result;
                    activity.startActivityForResult(intent, 10000);
                }
            });
        } else {
            MessageDialog.showTitledMessage(activity,
                game.getString(StringIds.term_notification_header),
                game.getString(StringIds.term_message_signin_with_play_games),
                game.getString(StringIds.term_button_ok));
        }
    }

    /**
     * Resign the game.
     */
    public void surrender() {
        // The surrender message is a bare type character with no body, and it is sent before
        // anything else, so the opponent is told even when no game is in state 5.
        sendData(("" + MessageType.Surrender.toChar()).getBytes());

        // Only a game in state 5 is ended and recorded, as a loss with result code -1; in every
        // case the state and all flags are then reset.
        if (gameState.isState(5)) {
            ((LocalGameState)gameState).endGame();
            recordGameResult(false, false, 0, -1, 0);
        }
        resetGameState();
    }

    /**
     * Sends statistics to opponent device when game is started.
     */
    public void sendStats()  {
        // shared is true for any login except Anonymous.
        boolean shared = activity.getLoginProvider() != LoginProvider.Anonymous;
        boolean blacklisted;
        // The second flag passed to serialize is the profile's public setting for a signed-in
        // player and false for an anonymous one.
        if (activity.getLoginProvider() != LoginProvider.Anonymous) {
            blacklisted = game.isPublicProfile();
        } else {
            blacklisted = false;
        }
        String jstat = game.getScore().serialize(shared, blacklisted);
        // Stats go through the pending queue rather than sendData, and queueMessage flushes the
        // queue at once.
        queueMessage((MessageType.Stats.toChar() + jstat).getBytes());
    }

    /**
     * Leave multiplayer game on disconnect or end.
     * @param disconnect true is exited game
     */
    public void leaveGame(boolean disconnect) {
        // When not logged in there is no match to tear down, so only the waiting dialog is
        // dismissed.
        if (isLoggedIn()) {
            // Board release comes first, before any result is recorded or state cleared.
            releaseBoard();

            // Only a disconnect during state 5 counts as a loss, with result code -2; a call with
            // false leaves without recording anything.
            if (disconnect && gameState.isState(5)) {
                ((LocalGameState)gameState).endGame();
                recordGameResult(false, false, 0, -2, 0);
            }
            resetGameState();
            // Clearing name, clock and opponent data means the next match starts without the old
            // opponent's details.
            name = null;
            clock.reset();
            game.setOpponentName("");
            game.resetOpponent();
        } else {
            WaitingDialog.dismissInstance();
        }
    }

    /**
     * Clears only the three proposal flags; clearState also stops the move timer, drops the
     * pending result and clears drawReceived and startPending.
     */
    public void resetOnlineState() {
        drawProposed = false;
        rematchProposed = false;
        resignPending = false;
    }

    public void refreshState() {
        activity.onReady();
    }

    /**
     * Send rematch request.
     */
    @Override
    public void proposeRematch() {
        // A rematch is proposed at most once until clearState resets the flag; a pending start
        // begins a new game at once instead of sending a proposal, and otherwise the proposal is
        // sent only when logged in.
        if (!rematchProposed) {
            if (startPending) {
                startNewGame();
            } else if (isLoggedIn()) {
                rematchProposed = true;
                sendData(("" + MessageType.ProposeRematch.toChar()).getBytes());
            }
        }
    }

    /**
     * Sends a move to the server.
     * @param data move string
     */
    public void sendMove(String data) {
        // The move message is the Move type character followed by the move text; the timer resumes
        // after sending, as it does in onMoveMessage, so moveTimer must already be set.
        sendData((MessageType.Move.toChar() + data).getBytes());
        moveTimer.resumeTimer();

        // Unless the EscapeGameKey preference is true, sending a move in state 5 marks the game
        // active.
        if (!game.prefs.getBoolean("EscapeGameKey", false)) {
            if (gameState.isState(5)) {
                game.setGameActive(true);
            }
        }
    }

    /**
     * Sends a chat message to opponent.
     */
    public void sendChat(String text) {
        // Text the filter rejects is never sent but is still added to the local chat log, so the
        // sender sees it either way.
        if (ChatFilter.isAllowed(text)) {
            sendData((MessageType.Chat.toChar() + text).getBytes());
        }
        chat.addMove("", text);
    }

    /**
     * Accepts an opponent's draw proposal.
     */
    public void acceptDraw() {
        // The draw is recorded only in state 5; the state is reset before the acceptance is sent
        // to the opponent.
        if (gameState.isState(5)) {
            recordGameResult(true, false, 0);
        }
        resetGameState();
        sendData(("" + MessageType.AcceptDraw.toChar()).getBytes());
    }

    public void startNewGame() {
        if (isLoggedIn()) {
            // Each new game takes the colour opposite to the previous one, and the local game is
            // started before anything is sent.
            SideColor side = pickStartingColor();
            startGameAs(side);
            // Clearing the queue here drops every message queued earlier, so only what follows is
            // flushed for the new game.
            clearPendingMessages();

            // The start message carries this device's colour as the word WHITE or BLACK; a bare
            // StartTimeout message and the queued stats follow.
            sendData((MessageType.StartType.toChar() + ((side == SideColor.WHITE) ? "WHITE" : "BLACK")).getBytes());
            sendData(("" + MessageType.StartTimeout.toChar()).getBytes());
            sendStats();
        }
    }

    /**
     * Switches offline and refreshes the UI first; leaving with disconnect true records a loss if
     * a game is in state 5, and the online view is closed only if one is open.
     */
    public void abandonOnlineGame() {
        game.setOnline(false);
        activity.refreshUi();
        leaveGame(true);
        if (activity.hasOnlineView()) {
            activity.closeOnlineView();
        }
    }

    /**
     * Checks the connection and abandons the running game when it is lost.
     */
    public void checkConnection() {
        // Without a move timer no game is being timed, so the check returns early.
        if (moveTimer == null) {
            return;
        }
        roomSession = ClientSettings.current();
        // longRun is true when there is no current session or it is not active.
        boolean longRun = (roomSession == null) || !roomSession.isActive();
        if (longRun) {
            // Then the check is put off while more than 10 seconds remain; initialSeconds is
            // divided by 1000, so e.g. 60000 with 45 seconds elapsed leaves 15 and returns.
            if (moveTimer.initialSeconds / 1000 - moveTimer.stopwatch.elapsed().getSeconds() > 10) {
                return;
            }
        }

        // Only a game in state 5 that is in online mode and not connected is abandoned: the lost
        // sound plays, opponent data and state are cleared, and a game-over dialog reports the
        // failed connection.
        if (gameState.isState(5)) {
            if (game.isOnlineMode() && !game.isConnected()) {
                SoundPlayer sound = ((LocalGameState)gameState).sound;
                sound.playSound(sound.loadLostSound(), 1.0F);
                name = null;
                clock.reset();
                resetGameState();
                abandonOnlineGame();
                MessageDialog.showMessage(activity, StringIds.term_message_header_game_over,
                        StringIds.term_message_connection_failed,
                        StringIds.term_button_ok);
            }
        }
    }

    /**
     * Choose starting player for new online match.
     * @return the starting player
     */
    public SideColor pickStartingColor() {
        // The first call picks a random colour and every call flips the static SideHolder.current,
        // so successive games alternate; e.g. a first random WHITE returns BLACK, then WHITE on
        // the next call.
        if (SideHolder.current == null) {
            SideHolder.current = new Random().nextBoolean() ? SideColor.WHITE : SideColor.BLACK;
        }
        SideHolder.current = SideHolder.current.opposite();
        return SideHolder.current;
    }

    /**
     * Show online private room menu.
     */
    public void showPrivateRoomMenu() {
        final MenuDialog dialog = new MenuDialog(activity);

        // The help button opens the private-room help text, rendered from HTML, in a description
        // dialog.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                Spanned helpText = Html.fromHtml(game.getHtmlString(StringIds.term_private_room_help));
                DescriptionDialog.showDescription(activity, null, helpText);
            }
        };

        ImageButton helpButton = dialog.findViewById(ViewIds.btnMenuHelp);
        helpButton.setOnClickListener(clickListener);
        helpButton.setVisibility(View.VISIBLE);

        dialog.setTitle(StringIds.term_button_private_room);
        // The subtitle always shows the game's current private room ID.
        dialog.setSubtitle(game.getPrivateRoomId());
        dialog.addItem(StringIds.term_menu_new_private_room);
        dialog.addItem(StringIds.term_button_online_invite_friend);
        dialog.addItem(StringIds.term_menu_enter_private_room);
        dialog.addItem(StringIds.term_button_online_match_opponent);
        // Every branch returns except match opponent, which calls notImplemented and so throws a
        // RuntimeException.
        dialog.setOnItemClickListener(new MenuItemListener() {
            @Override
            public void onItemSelected(int groupPosition, int id) {
                // When user clicks a list item.
                if (id == StringIds.term_menu_new_private_room) {
                    game.newPrivateRoom();
                    // The subtitle is refreshed so the newly created ID shows at once.
                    dialog.setSubtitle(game.getPrivateRoomId());
                    Toast.makeText(activity, StringIds.term_message_private_room_created,
                            Toast.LENGTH_LONG).show();
                    return;
                } else if (id == StringIds.term_menu_enter_private_room) {
                    // The listener stores the typed ID and updates this menu's subtitle.
                    PrivateRoomIdListener roomIdListener = new PrivateRoomIdListener(OnlineGame.this, dialog);
                    // The ID field accepts only what RoomIdFilter lets through, up to 12
                    // characters; Cancel has no listener.
                    InputDialog passwordDialog = new InputDialog(activity);
                    ((TextView) passwordDialog.findViewById(ViewIds.header))
                            .setText(StringIds.term_message_enter_private_room_id);
                    passwordDialog.setButton(ViewIds.dialogButtonA, StringIds.term_button_cancel, null);
                    passwordDialog.setButton(ViewIds.dialogButtonB, StringIds.term_button_add, roomIdListener);
                    ((EditText) passwordDialog.findViewById(ViewIds.message))
                            .setFilters(new InputFilter[]{new RoomIdFilter(), new InputFilter.LengthFilter(12)});
                    passwordDialog.show();
                    return;
                } else if (id == StringIds.term_button_online_invite_friend) {
                    shareRoomId();
                    return;
                } else if (id == StringIds.term_button_online_match_opponent) {
                    notImplemented();
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles moderation report.
     */
    public void handleReport(Message message) {
        // The body is compared with each report code; Avatar and Chat reports each raise a
        // persisted counter, Avatar also reapplying censorship, and Block blocks the opponent by
        // user name.
        final String data = message.body;
        if (!StringUtil.isEmpty(data)) {
            if (data.equals(ReportType.Avatar.code)) {
                final int count = game.prefs.getInt("IsAvatarCensoredKey", 0);
                // commit writes synchronously, so the new count is stored before censorship is
                // reapplied.
                game.prefs.edit().putInt("IsAvatarCensoredKey", count + 1).commit();
                game.applyCensorship();
            }
            if (data.equals(ReportType.Chat.code)) {
                final int count = game.prefs.getInt("IsChatCensoredKey", 0);
                game.prefs.edit().putInt("IsChatCensoredKey", count + 1).commit();
            }
            if (data.equals(ReportType.Block.code)) {
                game.blockUser(getGuestInfo().userName);
            }
        }
    }

    /**
     * Shows a message of timeout message for current player and returns timeout
     * duration.
     *
     * @param defeated the current player has been defeated
     * @return 4000 if the opponent is not counted as defeated yet, else 0
     */
    public int resolveTimeout(boolean defeated) {
        // On the player's turn in state 5 the timeout is a recorded loss with code -2; on the
        // opponent's turn in state 5 a defeated opponent is a recorded win with code 1; outside
        // state 5 only the plain timeout message is shown.
        int messageId = StringIds.term_message_timeout;
        if (gameState.isPlayerTurn()) {
            if (gameState.isState(5)) {
                ((LocalGameState)gameState).sound.playSound(((LocalGameState)gameState).sound.loadLostSound(), 1.0F);
                ((LocalGameState)gameState).endGame();
                messageId = StringIds.term_message_timeout_you_lost;
                recordGameResult(false, false, 0, -2, 0);
            }
        } else if (gameState.isState(5)) {
            if (defeated) {
                ((LocalGameState)gameState).sound.playSound(((LocalGameState)gameState).sound.loadWin2Sound(), 1.0F);
                ((LocalGameState)gameState).endGame();
                messageId = StringIds.term_message_timeout_you_won;
                recordGameResult(false, true, 0, 1, 0);
            } else {
                // An undefeated opponent returns 4000 before any reset or dialog, leaving the game
                // running.
                return 4000;
            }
        }
        resetGameState();
        MessageDialog.showMessage(activity, StringIds.term_message_header_game_over,
                messageId, StringIds.term_button_ok);
        // Every path that reaches the reset and dialog returns 0.
        return 0;
    }

    /**
     * Handles avatar selection.
     * @param requestCode the request code
     * @param resultCode the result code
     * @param data the intent data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10003 with RESULT_OK is handled; a bitmap in the extras under data is
        // used directly, and otherwise the image at the returned URI is decoded downsampled.
        if (requestCode == 10003 &&
                resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Uri selectedImage = data.getData();

            if (extras != null) {
                Bitmap bmp = extras.getParcelable("data");
                this.setAvatar(bmp);
                PersonalInfoDialog.showOwnInfo(this, game);
                Toast.makeText(activity, "Your avatar is changed.", Toast.LENGTH_LONG).show();
            } else if (selectedImage != null) {
                InputStream imageStream = null;
                try {
                    imageStream = activity.getContentResolver().openInputStream(selectedImage);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the dimensions, which is why the stream is closed
                    // and reopened for the real decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(imageStream, null, options);
                    int height = options.outHeight;
                    int width = options.outWidth;
                    int scale = 1;
                    int maxSize = 256;

                    // Find the sample size that keeps both sides at least maxSize.
                    while (width / 2 >= maxSize) {
                        width /= 2;
                        if (height / 2 < maxSize) {
                            break;
                        }
                        height /= 2;
                        scale *= 2;
                    }
                    imageStream.close();

                    imageStream = activity.getContentResolver().openInputStream(selectedImage);

                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    // inSampleSize decodes at 1/scale of each dimension, so scale 2 yields a
                    // quarter of the pixels.
                    options2.inSampleSize = scale;
                    Bitmap oldBmp = BitmapFactory.decodeStream(
                            imageStream, new Rect(0, 0, maxSize, maxSize), options2);

                    // The sampled bitmap is passed to AppHelpers.scaleBitmap with maxSize for both
                    // sides and is then recycled.
                    Bitmap croppedBitmap = AppHelpers.scaleBitmap(oldBmp,
                            maxSize, maxSize);
                    oldBmp.recycle();
                    setAvatar(croppedBitmap);
                    PersonalInfoDialog.showOwnInfo(this, game);
                    Toast.makeText(activity, "Your image was cropped and avatar is changed.",
                            Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (imageStream != null) imageStream.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Report about bad avatar or chat.
     * @param type the kind of report
     */
    public void sendComplaint(final ReportType type) {
        // The complaint message is the Complaint type character followed by the report's code;
        // eliminateBlacklisted sends the Block one.
        sendData((MessageType.Complaint.toChar() + type.code).getBytes());
    }

    /**
     * Saves game result. Statistics is saved in online mode or game history is
     * saved otherwise.
     *
     * @param draw is draw game
     * @param win was a win game
     * @param time game duration, recorded for a won game outside online mode
     * @param result -2 on timeout or leaving, -1 on surrender, 1 on a timeout win, else 0
     * @param count value passed to the score update
     */
    public void recordGameResult(final boolean draw, final boolean win, final long time, int result, int count) {
        // Every exception below is caught and printed, so a failed save never reaches the caller.
        try {
            // Online mode updates the score, pending record, history and snapshot; otherwise only
            // the per-level stats and the score's progress and moves change.
            if (game.isOnlineMode()) {
                // Score work runs only if more than 10000 ms have passed since the time under
                // AdClickTimeKey (0 if unset), yet onGameFinished and onGameStart run either way.
                long lastClickTime = game.prefs.getLong("AdClickTimeKey", 0);
                boolean visibleAds = ClientSettings.getDefault().currentTimeMillis() -
                        lastClickTime > 10000;

                if (visibleAds) {
                    Boolean.valueOf(win);
                    if (getGuestInfo() != null) {
                        if (getGuestInfo().key != null) {
                            String guestUserId = getGuestInfo().key;
                        }
                    }

                    final OnlineInfo score = game.getScore();
                    // The rating starts at 1287, is replaced by the pending record's score, then
                    // by the pending result's rating, which also sets oldRating; when both exist
                    // the pending result wins.
                    float prevRating = 1287f;
                    boolean oldRating = false;
                    if (pendingRecord != null) {
                        prevRating = pendingRecord.score;
                    }
                    if (pendingResult != null) {
                        prevRating = pendingResult.rating;
                        oldRating = true;
                    }
                    // The third update argument is 0.5 for a draw, 1 for a win and 0 for a loss.
                    if (draw) {
                        score.update(prevRating, oldRating, 1f * 0.5f, count);
                    } else if (win) {
                        score.update(prevRating, oldRating, 1f, count);
                    } else {
                        score.update(prevRating, oldRating, 0f, count);
                    }
                    // The pending record is filled with result code, progress, time, rank, kind (0
                    // draw, 1 win, -1 loss) and session, appended to the records, then cleared so
                    // it is added only once.
                    if (pendingRecord != null) {
                        pendingRecord.count = result;
                        pendingRecord.average = score.progress;
                        pendingRecord.timestamp = ClientSettings.getDefault().currentTimeMillis();
                        pendingRecord.rank = gameState.getRank();
                        pendingRecord.kind = draw ? 0 : (win ? 1 : -1);
                        pendingRecord.session = gameState.getSessionId();
                        game.getRecords().add(pendingRecord);
                        pendingRecord = null;
                    }

                    if (draw) {
                        score.draws++;
                    } else if (win) {
                        score.wins++;
                    } else {
                        score.losses++;
                    }

                    // moves grows by the result code itself, so e.g. a -2 result lowers it by 2.
                    score.moves += result;

                    game.saveScore();

                    // The number of recent games is limited.
                    if (game.history != null) {
                        // Oldest entries are removed from the front until at most 30 remain; e.g.
                        // 33 entries lose the first 3.
                        while (game.history.size() > 30) {
                            game.history.remove(0);
                        }

                        // A history that fails to serialise is printed and not saved, leaving the
                        // previously stored value.
                        try {
                            String history = AppHelpers.
                                toBase64((Serializable) game.history);
                            game.prefs.edit().putString("SavedGamesHistory3Key", history).commit();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // saveSnapshot does nothing unless the login provider is Google Games.
                    saveSnapshot(game, false);
                }
                onGameFinished();
                onGameStart();
            } else {
                // A result code above 1 marks the game as remote in the level stats.
                boolean isRemote = result > 1;
                StatsData stats = game.getStats();
                // Level numbers are 1-based from difficultyMin; e.g. level 5 with minimum 3 gives
                // stats slot 3.
                int levelNo = game.getLevel() -
                        game.difficultyMin + 1;
                PlayerStats userStats = stats.forNumber(levelNo);
                OnlineInfo score = game.getScore();
                score.progress = 0;
                score.moves += result;
                if (draw) {
                    userStats.addResult(PlayerStats.Result.Draw, new Duration(0), isRemote);
                } else if (win) {
                    // Only a win records the given time; draws and losses record a zero duration.
                    userStats.addResult(PlayerStats.Result.Win, new Duration(time), isRemote);
                } else {
                    userStats.addResult(PlayerStats.Result.Lost, new Duration(0), isRemote);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveSnapshot(final GameSettings settings, boolean isGuest) {
        // Only Google Games logins save: a waiting dialog shows, the Snapshot-MyInfo snapshot is
        // opened through the Play Games client, and an opened listener, a writer given the
        // settings and guest flag, and a failure listener are chained on the result.
        if (activity.getLoginProvider() == LoginProvider.GoogleGames) {
            SnapshotSaver saver = new SnapshotSaver(activity);
            WaitingDialog.showWaiting(saver.activity);
            Activity owner = saver.activity;
            g.b.b.e.e.k.d client = g.b.b.e.i.b.d(owner, AppCompatDelegateImpl.i_2.a(owner));
            g.b.b.e.i.n.c snapshots = g.b.b.e.i.b.j;
            g.b.b.e.e.k.e_2 apiClient = client.b();
            g.b.b.e.i.k.d0.a(((g.b.b.e.j.i.g_2) snapshots).a(apiClient, "Snapshot-MyInfo", true, 3),
                    g.b.b.e.i.g_2.n, g.b.b.e.i.g_2.o, g.b.b.e.i.g_2.m, g.b.b.e.i.g_2.k)
                    .a(new SnapshotOpenedListener(saver))
                    .a(new SnapshotWriter(saver, settings, isGuest))
                    .a(new SnapshotFailureListener(saver));
        }
    }

    /**
     * Matching an opponent is not supported by this controller.
     */
    public void notImplemented() {
        // It throws on every call, so choosing the match-opponent menu item ends in an exception.
        throw new RuntimeException("Not implemented");
    }

    /**
     * Called after the opponent has been removed by the blacklist.
     */
    public abstract void onRoomReady();

    /**
     * Share private room ID.
     */
    public void shareRoomId() {
        // Builds plain-text join steps with a store link made from the package name and the room
        // ID, then opens a share chooser; any failure is only printed.
        try {
            String roomId = game.getPrivateRoomId();

            String text = "1. Open the app: https://play.google.com/store/apps/details?id=" + activity.getPackageName() +
                "\n2. Go Online and tap on Private Room" +
                "\n3. Input the following private room ID: " +
                roomId + "\n4. Match opponent in private room.";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Online private rooom ID");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(sendIntent, game.getString(StringIds.term_button_online_invite_friend)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the opponent's info for a pending result and counts the session.
     */
    public void countGame() {
        // The opponent's info dialog opens only when a result is pending; the session count rises
        // on every call.
        if (pendingResult != null) {
            PersonalInfoDialog.showOpponentInfo(this, game, pendingResult, getGuestInfo());
        }
        ++sessionCount;
    }

    /**
     * Resets the game state.
     */
    public void resetGameState() {
        // The state is set to 0 before the state object resets, then clearState stops the timer
        // and clears every flag and the pending result.
        gameState.setState(0);
        gameState.reset();
        clearState();
    }

    /**
     * Empty hook, called right after onGameFinished for each online result.
     */
    public void onGameStart() {
    }

    /**
     * Empty hook, called by recordGameResult in online mode, before onGameStart.
     */
    public void onGameFinished() {
    }

    /**
     * Proposes a draw.
     */
    public void proposeDraw() {
        // Nothing happens while the player's own proposal is outstanding; the flag is set only
        // when Yes is chosen.
        if (!drawProposed) {
            ButtonDialog.show(activity, StringIds.term_menu_propose_draw,
                    StringIds.term_message_are_you_sure,
                    StringIds.term_button_yes, StringIds.term_button_cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming an own proposal drops a received one, so showDrawOffer
                            // can show the next offer.
                            if (drawReceived) {
                                drawReceived = false;
                            }
                            drawProposed = true;
                            sendData(("" + MessageType.ProposeDraw.toChar()).getBytes());
                        }
                    }, null);


        }
    }

    /**
     * Clears the game state to default.
     */
    public void clearState() {
        // moveTimer may still be null here, so it is stopped only when set.
        if (moveTimer != null ) {
            moveTimer.stopTimer();
        }
        game.setGameActive(false);
        pendingResult = null;
        drawProposed = false;
        rematchProposed = false;
        resignPending = false;
        drawReceived = false;
        startPending = false;
    }

    /**
     * Clears the pending messages.
     */
    public void clearPendingMessages() {
        // Locks the same list as queueMessage, so a clear never interleaves with adding or
        // flushing.
        synchronized(pendingMessages) {
            pendingMessages.clear();
            pendingFlush = false;
        }
    }

    /**
     * Surrenders after dialog confirmation and notifies opponent.
     */
    public void confirmSurrender() {
        // surrender runs only on Yes; Cancel has no listener.
        ButtonDialog.show(activity, StringIds.term_menu_surrender,
                StringIds.term_message_are_you_sure,
                StringIds.term_button_yes, StringIds.term_button_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        surrender();
                    }
                }, null);
    }

    public abstract void onBoardUpdated();

    /**
     * Sets the avatar bitmap.
     *
     * @param bmp the avatar bitmap
     */
    public void setAvatar(Bitmap bmp) {
        game.setAvatar(bmp);
    }

    /**
     * Starts a game with the given side of the local player.
     */
    public void startGameAs(final SideColor side) {
        try {
            // An exception in any step is printed and skips the steps after it; e.g. if setRunning
            // throws, the side and started flags stay set.
            WaitingDialog.dismissInstance();
            game.setPlayingWhite(side == SideColor.WHITE);
            game.setGameStarted(true);
            gameState.setRunning(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves game result with result code and count of 0.
     * @param draw is a draw game
     * @param win is a won game
     * @param time game duration
     */
    public void recordGameResult(final boolean draw, final boolean win, final long time) {
        recordGameResult(draw, win, time, 0, 0);
    }

    /**
     * Sends data to the opponent.
     * @param data the data
     */
    public abstract void sendData(byte[] data);

    /**
     * Handles an online message containing a move.
     * @param message the online message to handle
     */
    public void onMoveMessage(final Message message) {
        // The state is told of the move first; without a listener the game is marked inactive, the
        // body goes to onMessage and a toast and log warn of it.
        gameState.onMoveReceived();

        if (listener != null) {
            listener.handleMessage(message);
        } else {
            game.setGameActive(false);
            String error = "Not handled move: " + message.body;
            onMessage(error);
            Toast.makeText(activity,
                    "Received move is not handled. It may be related with problems on the server.",
                    Toast.LENGTH_LONG).show();
            Log.e("ONLINE", "Received move is not handled. It may be related with problems on the server.");
        }

        // The timer resumes whether or not the move was handled, so moveTimer must be set before
        // moves arrive.
        moveTimer.resumeTimer();
    }

    /**
     * Queues a message and flushes the queue.
     * @param message the message
     */
    public void queueMessage(final byte[] message) {
        // flushMessages runs while the list's lock is held, so subclasses flush with that lock
        // already taken.
        synchronized(pendingMessages) {
            pendingMessages.add(message);
            flushMessages();
        }
    }

    /**
     * Show an error message.
     * @param message the error message
     */
    public void showError(String message) {
        String errorMsg = "Online error";

        // A non-empty message is appended after a period, e.g. timeout gives Online error.
        // timeout.
        if (!StringUtil.isEmpty(message)) {
            errorMsg += ". " + message;
        }

        AppHelpers.showError(activity, errorMsg);
    }

    /**
     * Handle chat message.
     * @param message the text message
     */
    public void onChatMessage(String message) {
    }

    /**
     * Checks the player against blacklist.
     */
    public boolean eliminateBlacklisted() {
        // A check happens only when logged in with an opponent. A blocked player gets a Block
        // complaint and is left without a recorded loss, then onRoomReady runs.
        if (isLoggedIn() && getGuestInfo() != null) {
            // Only a player the game reports as blocked is eliminated; true is passed as the
            // second isBlocked argument.
            if (game.isBlocked(getGuestInfo().userName, true)) {
                sendComplaint(ReportType.Block);
                WaitingDialog.dismissInstance();
                leaveGame(false);
                Toast.makeText(activity, "The player was eliminated by BLACK list.",
                        Toast.LENGTH_SHORT).show();
                onRoomReady();
                // true tells the caller the opponent was removed and onRoomReady has already run.
                return true;
            }
        }
        return false;
    }

    public void onPlayerLeft() {
    }

    /**
     * The room variant to match in; 0 for any.
     */
    public int getVariant() {
        // Default of 0; subclasses may override it.
        return 0;
    }

    public int getMaxScore() {
        return 0;
    }

    /**
     * After a result dialog that goes back: an online game stays as it is.
     */
    @Override
    public void onComplete() {
    }

    public int getReadyState() {
        // 1 only when both host and guest are ready, else 0.
        if (game.hostReady && game.guestReady) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @return the player who picks the colour and starts the game
     */
    public abstract PlayerInfo getStartingPlayerInfo();

    public abstract void onOpponentReady();

    /**
     * Flushes queued online messages.
     */
    public abstract void flushMessages();

    /**
     * Called first by leaveGame when logged in, before any loss is recorded or state cleared.
     */
    public abstract void releaseBoard();

    /**
     * Empty hook, run by the third callback passed to the new-game dialog in connectOnline.
     */
    public void onReconnect() {
    }

    public void onOpponentConnected() {
    }

    /**
     * Leaves the current game and shows the dialog for a new online game.
     */
    public void connectOnline() {
        // The current game is abandoned and the activity prepared before the new-game dialog is
        // shown.
        abandonOnlineGame();
        activity.prepareNewGame();

        // Three callbacks are passed: the chosen colour starts the local state, the second goes
        // online or shows an error, and the third runs onReconnect.
        NewGameDialog.showNewGame(activity, game, true,
        new SideColorListener() {
            @Override
                public void onColorChosen(SideColor side) {
                game.setPlayingWhite(side == SideColor.WHITE);
                try {
                    // A failure to start the state is only printed; the chosen side stays set.
                    gameState.setRunning(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        },
        new Callback() {
            @Override
            public void call(Object data) {
                // Online mode is set only when the activity reports online is set up; without a
                // connection a check-connection error shows instead of starting.
                if (activity.isOnlineSetUp()) {
                    game.setOnline(true);
                    activity.refreshUi();

                    boolean connected = game.isConnected();

                    if (connected) {
                        activity.startOnline();
                    } else {
                        int messageId = StringIds.term_message_check_connection;
                        MessageDialog errorDialog = new MessageDialog(activity, LayoutRes.single_button_dialog,
                                MessageDialog.defaultBackground);
                        errorDialog.setTitleAndMessageIds(StringRes.term_error_header, messageId);
                        errorDialog.setOkButton(StringRes.term_button_ok, null);
                        MessageDialog.showIfAlive(activity, errorDialog);
                    }
                } else {
                    AppHelpers.showError(activity,
                            "Online is not setup properly.");
                }
            }
        },
        new Callback() {
            @Override
            public void call(final Object data) {
                onReconnect();
            }
        });
    }

    /**
     * Display dialog to accept opponent's draw proposition.
     * The dialog box is displayed only once per proposal.
     */
    public void showDrawOffer() {
        // Rejecting leaves drawReceived set, so repeated offers are ignored until clearState or
        // proposeDraw clears it.
        if (drawReceived) {
            return;
        }
        // A received offer cancels the player's own outstanding proposal, so proposeDraw can send
        // again.
        if (drawProposed) {
            drawProposed = false;
        }
        drawReceived = true;
        ButtonDialog.show(activity,
            StringIds.term_notification_header,
            StringIds.term_message_opponent_proposes_draw,
            StringIds.term_button_accept, StringIds.term_button_reject,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptDraw();
                }
            },
            null);
    }
}
