/*
 * Runs one two-player online match over a real-time room. It builds room configurations for
 * auto-matching, invitations and accepted invites, and tracks the room's participants and this
 * device's own id from the room callbacks. onStart, onCancel and startWaitingRoom start activities
 * with request codes 10000, 10001 and 10002, and handleActivityResult dispatches on those codes.
 * When the 10002 result is OK, the peer chosen by getStartingPlayerInfo sends a start message
 * naming its colour, and the other peer takes the opposite colour in a(RealTimeMessage). Outgoing
 * packets go either straight to every joined peer through sendData, or one queued packet at a time
 * through flushMessages, guarded by pendingFlush.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesCallbackStatusCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.List;

import app.chat.data.OnlineInfo;
import app.game.model.SideColor;
import app.dialog.ViewIds;
import app.dialog.MessageDialog;
import app.dialog.SoundPlayer;
import app.game.dialog.GameSettings;
import app.dialog.game.GameState;
import app.dialog.game.LocalGameState;
import app.game.dialog.ScoreRecord;
import app.dialog.ButtonDialog;
import app.dialog.WaitingDialog;
import app.util.StringUtil;
import app.util.Ticker;

public class MultiplayerMatch extends OnlineGame implements
        g.b.b.e.i.m.d.d, g.b.b.e.i.m.d.a, g.b.b.e.i.m.d.e_2, g.b.b.e.i.m.b, ActionCallback {

    /**
     * Each call takes at most the head of pendingMessages and sets pendingFlush while the send is
     * outstanding. The completion listener clears the flag and calls flushMessages again, so
     * queued packets go out one after another in queue order. A call made while pendingFlush is
     * set returns at once, so a second flush cannot overlap one in flight.
     */
    @Override
    public void flushMessages() {
        // The lock covers both the pendingFlush check and the removal of the head, so two callers
        // cannot both take the same packet.
        synchronized (pendingMessages) {
            if (pendingFlush) return;
            if (pendingMessages.size() > 0) {
                final byte[] data = pendingMessages.get(0);
                // The packet is removed before it is sent, and no failure path below puts it back,
                // so a failed packet is dropped.
                pendingMessages.remove(0);
                for (Participant p : participants) {
                    // Only other participants whose status is joined receive the packet. The own
                    // entry is skipped by comparing x0() with myParticipantId.
                    if (!p.x0().equals(myParticipantId) && p.getStatus() == Participant.STATUS_JOINED) {
                        pendingFlush = true;
                        try {
                            g.b.b.e.j.i.h_2 roomsClient = (g.b.b.e.j.i.h_2) g.b.b.e.i.b.i;
                            g.b.b.e.i.m.d.b.a listener = new g.b.b.e.i.m.d.b.a() {
                                @Override
                                public void a(int status, int tokenId, String e) {
                                    // The flag must be cleared before the recursive call, because
                                    // flushMessages returns immediately while pendingFlush is true
                                    // and the queue would otherwise stop after one packet.
                                    pendingFlush = false;
                                    flushMessages();
                                    if (status == GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED) {
                                        Toast.makeText(activity, "Package sending failed [Event]: " + data[0], Toast.LENGTH_LONG).show();
                                    }
                                }
                            };
                            // A return of -1 counts as an immediate failure. The flag is cleared
                            // here so later flushes are not blocked, and the packet is not
                            // retried.
                            if (roomsClient.a(null, listener, data, name, p.x0()) == -1) {
                                pendingFlush = false;
                                Toast.makeText(activity, "Package sending failed..", Toast.LENGTH_LONG).show();
                            }
                        } catch (IllegalStateException e) {
                            // An IllegalStateException also clears the flag. The toast shows the
                            // first byte of the packet that was lost.
                            pendingFlush = false;
                            Toast.makeText(activity, "Illegal state exception on sending: " + data[0], Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Participant list as last reported by a room callback. It is null until the first callback
     * arrives, and getGuestInfo returns null while it is null.
     */
    public ArrayList<Participant> participants = null;
    /**
     * Own participant id, set in b(Room) from the signed-in player's key. Every own-versus-peer
     * decision in this class compares against it.
     */
    public String myParticipantId = null;
    /**
     * Id of the invitation last shown by showInvitationDialog. acceptInvitation resets it to null
     * only after the join request is submitted without an exception.
     */
    public String invitationId = null;

    /**
     * Replaces participants with the room's current list. A null room keeps the previous list, and
     * most room callbacks below funnel into this method.
     */
    public void updateParticipants(Room room) {
        if (room != null) {
            participants = room.o();
        }
    }

    @Override
    public void onRoomReady() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public void a(Room room, List<String> peers) {
        updateParticipants(room);
    }

    @Override
    public void b(Room room, List<String> peers) {
        updateParticipants(room);
     }

    /**
     * This error callback resets the game state whatever errorCode is.
     */
    @Override
    public void a(int errorCode, String endPoint) {
        resetGameState();
    }

    @Override
    public void a(String participantId) {
    }

    @Override
    public void b(String participantId) {
    }

    @Override
    public void c(Room room, List<String> peers) {
        updateParticipants(room);
    }

    @Override
    public void d(Room room, List<String> peersWhoLeft) {
        updateParticipants(room);
    }

    @Override
    public void e(Room room, List<String> peers) {
        updateParticipants(room);
    }

    @Override
    public void c(Room room) {
        updateParticipants(room);
    }

    @Override
    public void d(Room room) {
        updateParticipants(room);
    }

    /**
     * Stores the room id in name, or the literal "ID" when the id is blank, and records the own
     * participant id. name is then passed with every send in sendData and flushMessages.
     */
    @Override
    public void b(Room room) {
        String roomId = room.k0();
        name = StringUtil.isBlank(roomId) ? "ID" : roomId;

        participants = room.o();
        myParticipantId = room.j((activity.getPlayerInfo()).key);
    }

    @Override
    public void onOpponentReady() {
            g.b.b.e.i.b.h.a(null, this);
    }

    /**
     * The result depends on how myParticipantId and the guest id compare as strings. Only the peer
     * whose id compares greater gets the same player as getOwnParticipantInfo(). handleActivityResult
     * makes that match its condition for sending the start message, so with two participants
     * exactly one peer starts the game.
     */
    @Override
    public PlayerInfo getStartingPlayerInfo() {
        PlayerInfo guest = getGuestInfo();
        if (guest == null) return null;

        String slaveId = guest.id;
        // Example: with own id "p2" and guest "p1" the comparison is above zero, so this peer
        // returns itself and starts. The other device compares "p1" to "p2", gets a negative value
        // and returns "p2", which is not its own id, so it waits.
        if(myParticipantId.compareTo(slaveId) > 0){
            return getOwnParticipantInfo();
        }

        return getGuestInfo();
    }

    /**
     * Returns this player's own entry. Expects participants to hold at least two entries.
     */
    @Override
    public PlayerInfo getOwnParticipantInfo() {
        // If the first entry is not the own one, the second entry is returned without checking its
        // id.
        if(participants.get(0).x0().equals(myParticipantId)){
            return toPlayerInfo(participants.get(0));
        }

        return toPlayerInfo(participants.get(1));
    }

    public final PlayerInfo toPlayerInfo(Participant participant) {
        return new PlayerInfo(participant.x0(), participant.getDisplayName(), participant.O());
    }

    @Override
    public void releaseBoard() {
        throw null;
    }

    /**
     * Copies the signed-in player's name and key, plus the current rating, into the profile before
     * the snapshot is saved, so the snapshot carries this identity.
     */
    @Override
    public void onBoardUpdated() {
        OnlinePlayer gp = activity.getPlayerInfo();
        game.getProfile().playerName = gp.userName;
        game.getProfile().playerId = gp.key;
        game.getProfile().rating = game.getRating();
        saveSnapshot(game, false);
    }

    /**
     * Creates the move timer with the given moveTimer value and a Ticker with interval value 4000,
     * whose callback is a GameRefreshHandler bound to this match. The ticker is started only if it
     * is not already running.
     */
    public MultiplayerMatch(GameActivity activity, GameSettings settings, int moveTimer) {
        this.activity = activity;
        game = settings;
        this.moveTimer = new TimerController(activity, this, moveTimer);

        connection = new Ticker(activity);
        connection.setInterval(4000);

        GameRefreshHandler gameRefreshHandler = new GameRefreshHandler(this);
        connection.callback = gameRefreshHandler;
        if (!connection.running) {
            connection.start();
        }
    }

	@Override
	public void onStart() {
        // Request code 10000 sends the result to the room-creation branch of handleActivityResult.
        Intent intent = ((g.b.b.e.j.i.h_2) g.b.b.e.i.b.i).a(null, 1, 1);
		activity.startActivityForResult(intent, 10000);
	}

	@Override
	public void onCancel() {
	  // Request code 10001 sends the result to the branch that accepts the returned invitation.
	  Intent intent = g.b.b.e.i.b.h.a(null);
	  activity.startActivityForResult(intent, 10001);
	}

	public void startWaitingRoom(Room room) {
        Intent intent = ((g.b.b.e.j.i.h_2) g.b.b.e.i.b.i)
                .a(null, room, Integer.MAX_VALUE);
        // paused is set before the activity starts, so onStop can finish activity 10002;
        // handleActivityResult clears it when the result arrives.
        paused = true;
		activity.startActivityForResult(intent, 10002);
	}

	/**
	 * Blank ids are ignored. The room config uses this object for both callback slots. Any
	 * exception is printed rather than thrown, and in that case invitationId keeps its value.
	 */
	public void acceptInvitation(String invitationId) {
        if (StringUtil.isBlank(invitationId)) return;
        try{
            g.b.b.e.i.m.d.c.a roomConfigBuilder = g.b.b.e.i.m.d.c.a(this);
            AppCompatDelegateImpl.i_2.d(invitationId);
            roomConfigBuilder.e = invitationId;
            roomConfigBuilder.c = this;
            roomConfigBuilder.b = this;
            g.b.b.e.j.i.h_2 roomsClient = (g.b.b.e.j.i.h_2) g.b.b.e.i.b.i;
            g.b.b.e.i.m.d.i_2 roomConfig = new g.b.b.e.i.m.d.i_2(roomConfigBuilder);
            roomsClient.b(null, roomConfig);

            this.invitationId = null;
        }catch(Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void a(RealTimeMessage realTimeMessage) {
        if (realTimeMessage == null) return;
        byte[] data = realTimeMessage.c();
        // When clock.appendData returns true the packet counts as handled and nothing else here
        // runs; otherwise the bytes are decoded into a Message whose type picks the branch.
        if (clock.appendData(data)) return;

        Message msg = new Message(data);
        if (msg.type == MessageType.StartType) {
            // A true result from eliminateBlacklisted stops the start before any state changes.
            if(eliminateBlacklisted()) return;
            // The clock is kept as it is when a rematch was proposed.
            if(!rematchProposed) clock.reset();

            // This side takes the colour opposite to the starter's. Body "WHITE" makes this peer
            // BLACK, and any other body makes it WHITE.
            SideColor s = msg.body.equals("WHITE") ? SideColor.BLACK : SideColor.WHITE;
            clearPendingMessages();
            startGameAs(s);
            // Replying with StartTimeout makes the starter start its move timer too (see the
            // StartTimeout branch). The starter sends the same StartTimeout and stats pair right
            // after its start message.
            sendData(("" + MessageType.StartTimeout.toChar()).getBytes());
            sendStats();

            SideHelper.apply(s);
        } else if (msg.type == MessageType.StartTimeout) {
            moveTimer.startTimer();
        } else if (msg.type == MessageType.Move) {
            if(listener != null) {
                onMoveMessage(msg);
            }
            else {
                Toast.makeText(activity, "Received move is not handled. We try to wait..", Toast.LENGTH_LONG).show();
                // If no listener is attached yet, the move is not dropped: MoveRetryTask runs it
                // again after 2000 ms.
                new Handler().postDelayed(new MoveRetryTask(this, msg), 2000);
            }
        } else if (msg.type == MessageType.Undo) {
            // Undo is not carried out over the network. Receiving one disables undo in the
            // settings.
            game.setUndoEnabled(false);
            Toast.makeText(activity, "Received undo move is not handled", Toast.LENGTH_LONG).show();
        } else if (msg.type == MessageType.Dice) {
        } else if (msg.type == MessageType.Surrender) {
            // The game is finished and recorded only if it is active under isActive(5). The reset
            // and the game-over message happen in every case.
            if (gameState.isActive(5)) {
                ((GameState) gameState).finish();
                recordGameResult(false, true, 0, 1, 0);
            }
            resetGameState();
            MessageDialog.showMessage(activity, StringIds.term_message_header_game_over, StringIds.term_message_opponent_surrendered, StringIds.term_button_ok);
        } else if (msg.type == MessageType.ProposeDraw) {
            showDrawOffer();
        } else if (msg.type == MessageType.AcceptDraw) {
            // Unlike Surrender, a draw is recorded without calling finish() first.
            if (gameState.isActive(5)) {
                recordGameResult(true, false, 0, 0, 0);
            }
            resetGameState();
            MessageDialog.showMessage(activity, StringIds.term_message_header_game_over, StringIds.term_message_opponent_accepted_draw, StringIds.term_button_ok);
        } else if (msg.type == MessageType.ProposeTurnOffTimer) {
            // resignPending keeps a repeated request from opening a second turn-off-timer dialog
            // while the flag is set.
            if (!resignPending) {
                resignPending = true;
                ButtonDialog.show(activity, StringIds.term_notification_header, StringIds.term_message_request_turn_off_timer, StringIds.term_button_accept, StringIds.term_button_reject, new TurnOffTimerAcceptListener(this), null);
            }
        } else if (msg.type == MessageType.AcceptTurnOffTimer) {
            moveTimer.stopTimer();
            MessageDialog.showMessage(activity, StringIds.term_menu_turn_off_timer, StringIds.term_message_opponent_accepted_proposal, StringIds.term_button_ok);
        } else if (msg.type == MessageType.ProposeRematch) {
            // startPending keeps a repeated rematch proposal from opening a second dialog while
            // the flag is set.
            if(!startPending) {
                startPending = true;
                ButtonDialog.show(activity, StringIds.term_newgame_header, StringIds.term_message_opponent_rematch, StringIds.term_button_accept, StringIds.term_button_reject, new RematchAcceptListener(this), null);
            }
        } else if (msg.type == MessageType.AcceptRematch) {
        } else if (msg.type == MessageType.Stats) {
            // The opponent's OnlineInfo is parsed into pendingResult, and a ScoreRecord takes its
            // name and level. Then the chat sound plays and the game is counted.
            this.pendingResult = OnlineInfo.parse(msg.body);
            pendingRecord = new ScoreRecord();
            pendingRecord.name = pendingResult.playerName;
            pendingRecord.level = pendingResult.level;

            SoundPlayer soundPlayer = ((LocalGameState) gameState).sound;
            soundPlayer.playSound(soundPlayer.loadChatSound(), 1.0f);

            countGame();
        } else if (msg.type == MessageType.Chat) {
            String text = msg.body;
            PlayerInfo p = getGuestInfo();
            if (p != null) {

                // A chat line is logged and toasted only when chat is on, the sender is not muted
                // and both ChatFilter checks pass. Otherwise it is dropped without notice.
                if (game.isChatEnabled() && !game.isMuted(p.name) && !ChatFilter.containsBadWord(text)  && ChatFilter.isValid(text)) {
                    chat.addMove(p.name, text);
                    Toast.makeText(activity, p.name + ": " + text, Toast.LENGTH_LONG).show();

                    SoundPlayer soundPlayer = ((LocalGameState) gameState).sound;
                    soundPlayer.playSound(soundPlayer.loadChatSound(), 1.0f);
                }
            }
        } else if (msg.type == MessageType.Complaint) {
            handleReport(msg);
        } else if (msg.type == MessageType.Rejected) {
            Toast toast = Toast.makeText(activity, "The game was rejected, try to looking for other player..", Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            // Any message type without a branch above gets this update prompt, with the type shown
            // in brackets.
            Toast toast = Toast.makeText(activity, "Received unhandled message. Please UPDATE the game!!! [" + msg.type + "]", Toast.LENGTH_LONG);
            toast.show();
        }
	}

    @Override
	public void a(int statusCode, Room room) {

		// A non-OK status closes the waiting dialog and shows the status. OK only refreshes
		// participants.
		if (statusCode != GamesCallbackStatusCodes.OK) {
			WaitingDialog.dismissInstance();
			showError("Disconnected2 from the game room. Room status: " + statusCode);
		} else {
			updateParticipants(room);
		}
	}

	@Override
	public void b(int statusCode, Room room) {
		// On failure the error is shown, sign-in is reset if the user is signed in, and the
		// waiting dialog closes. On OK the waiting room opens for this room.
		if (statusCode != GamesCallbackStatusCodes.OK) {
			showError("Error: [3]. Room status: [" + statusCode + "]. " + game.getStringSafe(StringIds.gamehelper_update_google_games));
            if(activity.isSignedIn()) {
                activity.resetSignIn();
            }
            WaitingDialog.dismissInstance();
		} else {
            startWaitingRoom(room);
		}
	}

	@Override
	public void a(Room room) {

            // name is cleared only when logged in. The notice depends on whether the game was
            // still active or already finished.
            if (isLoggedIn()) {
                name = null;

                clock.reset();
                if (gameState.isActive(5)) {
                    MessageDialog.showTitledMessage(activity, game.getString(StringIds.term_notification_header), game.getString(StringIds.term_message_left_game_you_win), game.getString(StringIds.term_button_ok));
                }
                else {
                    if (gameState.isFinished()) {
                        MessageDialog.showTitledMessage(activity, game.getString(StringIds.term_notification_header), game.getString(StringIds.term_message_left_game), game.getString(StringIds.term_button_ok));
                    }
                }
            }

            // An active game is finished and recorded like a surrender, but with 2 instead of 1 as
            // the fourth argument. The state is then reset in every case.
            if(gameState.isActive(5)) {
                ((GameState) gameState).finish();
                recordGameResult(false, true, 0, 2, 0);
            }
            resetGameState();
    }

    @Override
	public void c(int statusCode, Room room) {

			// Same pattern as b(int, Room), without resetting sign-in.
			if (statusCode != GamesCallbackStatusCodes.OK) {
				showError("Disconnected from the game room. Room status: " + statusCode);
			} else {
			    startWaitingRoom(room);
			}
	}

	@Override
	public void onFailure() {
        // The auto-match criteria ask for one to one opponents, mirroring the min and max extras
        // read in the 10000 branch. The variant is set only when getVariant returns a positive
        // value.
        Bundle autoMatchCriteria = g.b.b.e.i.m.d.c.a(1, 1, 0);
        g.b.b.e.i.m.d.c.a roomConfigBuilder = g.b.b.e.i.m.d.c.a(this);
        roomConfigBuilder.c = this;
        roomConfigBuilder.b = this;
        roomConfigBuilder.h = autoMatchCriteria;
        int variant = getVariant();
        if(variant > 0) {
            AppCompatDelegateImpl.i_2.a(variant == -1 || variant > 0, "Variant must be a positive integer or Room.ROOM_VARIANT_ANY");
            roomConfigBuilder.f = variant;
        }

        // The previous game is left and the timer stopped before the waiting dialog appears and
        // the new room request is submitted.
        leaveGame(true);
        moveTimer.stopTimer();
        WaitingDialog.showWaiting(activity);
        g.b.b.e.j.i.h_2 roomsClient = (g.b.b.e.j.i.h_2) g.b.b.e.i.b.i;
        g.b.b.e.i.m.d.i_2 roomConfig = new g.b.b.e.i.m.d.i_2(roomConfigBuilder);
        roomsClient.a(null, roomConfig);
	}

    @Override
    public PlayerInfo getGuestInfo() {
        // Returns whichever of the first two entries is not the own one. It is null when
        // participants is null or has fewer than two entries, and callers treat null as having no
        // opponent.
        if(participants != null && participants.size() >= 2) {
            if (participants.get(0).x0().equals(myParticipantId)) {
                return toPlayerInfo(participants.get(1));
            } else {
                return toPlayerInfo(participants.get(0));
            }
        }
        else return null;
    }

    @Override
    public PlayerInfo getSelfInfo(){
        throw new RuntimeException("Not implemented");
    }

	@Override
	public void sendData(byte[] data) {
		// Unlike flushMessages, this sends at once to each other joined participant and ignores
		// the queue and pendingFlush.
		for (Participant participant : participants) {
			if (!participant.x0().equals(myParticipantId)) {
				if (participant.getStatus() == Participant.STATUS_JOINED) {
					g.b.b.e.j.i.h_2 roomsClient = (g.b.b.e.j.i.h_2) g.b.b.e.i.b.i;
					g.b.b.e.i.m.d.b.a listener = new g.b.b.e.i.m.d.b.a() {
                        @Override
                        public void a(int status, int tokenId, String e) {
                            if (status == GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED) {
                                Toast.makeText(activity, "Package sending failed [C]..", Toast.LENGTH_LONG).show();
                            }
                        }
                    };
					int sendResult = roomsClient.a(null, listener, data, name, participant.x0());
					// Ticker.sleep(50) follows every send attempt, which spaces out consecutive
					// sends. A -1 result only raises a toast.
					Ticker.sleep(50);
                    if (sendResult == -1) {
                        Toast.makeText(activity, "Package sending failed..", Toast.LENGTH_LONG).show();
                    }
				}
			}
		}
	}

	public void showInvitationDialog(Invitation invitation) {
        // The id is stored before the dialog is built, and the accept button reads it when
        // clicked. An invitation shown later replaces it before that click.
        invitationId = invitation.q0();

        int headerId = StringIds.term_invitation_header;
        String message = invitation.m0().getDisplayName() + ". " + game.getStringSafe(StringIds.term_message_player_invites_you);
        int okButtonId = StringIds.term_button_accept;
        int cancelButtonId = StringIds.term_button_reject;
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptInvitation(invitationId);
            }
        };

        ButtonDialog aDialog = new ButtonDialog(activity);

        TextView header = aDialog.findViewById(ViewIds.header);
        header.setText(headerId);

        TextView text = aDialog.findViewById(ViewIds.message);
        text.setText(message + "\n");

        aDialog.setButton(activity, ViewIds.dialogButtonA, okButtonId, okListener);
        // The reject button has no listener; it only closes the dialog.
        aDialog.setButton(activity, ViewIds.dialogButtonB, cancelButtonId, null);

        MessageDialog.showIfAlive(activity, aDialog);
    }

    @Override
    public void onStop() {
        try {
            // Activity 10002 is finished only while paused, that is, between startWaitingRoom and
            // its result. Exceptions are printed.
            if (paused) {
                activity.finishActivity(10002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void handleActivityResult(int requestCode, int responseCode, Intent data) {
        super.handleActivityResult(requestCode, responseCode, data);

        switch (requestCode) {
			case 10000:
				// Criteria are added only when either count is above zero. For example, min 1 and
				// max 1 ask for one auto-matched opponent, while 0 and 0 build the room from the
				// invitees alone.
				if (responseCode == Activity.RESULT_OK && data != null) {
					// Create the room
                    ArrayList<String> invitees = data.getStringArrayListExtra("players");
                    // get auto-match criteria
                    Bundle autoMatchCriteria = null;
                    int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
                    int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);
                    if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
                        autoMatchCriteria = g.b.b.e.i.m.d.c.a(minAutoMatchPlayers,
                                maxAutoMatchPlayers, 0);
                    }
                    // create the room
                    g.b.b.e.i.m.d.c.a roomConfigBuilder = g.b.b.e.i.m.d.c.a(this);
                    AppCompatDelegateImpl.i_2.d(invitees);
                    roomConfigBuilder.g.addAll(invitees);
                    roomConfigBuilder.c = this;
                    roomConfigBuilder.b = this;
                    if (autoMatchCriteria != null) {
                        roomConfigBuilder.a(autoMatchCriteria);
                    }
                    g.b.b.e.j.i.h_2 roomsClient = (g.b.b.e.j.i.h_2) g.b.b.e.i.b.i;
                    g.b.b.e.i.m.d.i_2 roomConfig = new g.b.b.e.i.m.d.i_2(roomConfigBuilder);
                    roomsClient.a(null, roomConfig);
                }
                break;
            case 10001:
                // Returning from the 'Select Invitation' dialog
                if (responseCode == Activity.RESULT_OK) { // accept invitation
                    Invitation invitation = data.getExtras().getParcelable("invitation");

                    // accept and connect to the room.
                    acceptInvitation(invitation.q0());
                }
                break;
            case 10002:
                // paused is cleared for every result code, so onStop no longer finishes this
                // activity.
                paused = false;
                if (responseCode == Activity.RESULT_OK) {
                    // start the game!
                    if (getGuestInfo() == null) {
                        Toast.makeText(activity, "The opponent ID is not found. If the problem persist contact game Game publisher.", Toast.LENGTH_LONG).show();
                    }
                    WaitingDialog.dismissInstance();
                    if(eliminateBlacklisted()) return;
                    PlayerInfo startingPlayer = getStartingPlayerInfo();
                    PlayerInfo ownPlayer = getOwnParticipantInfo();
                    // A null starter, as when no guest is found, makes this peer leave the game.
                    if (startingPlayer == null || ownPlayer == null) {
                        leaveGame(false);
                    } else {
                        // Only the peer whose id equals the starter's id picks the colour and
                        // sends StartType plus "WHITE" or "BLACK", then StartTimeout and stats,
                        // and then starts locally. The other peer starts when that StartType
                        // reaches a(RealTimeMessage).
                        if (startingPlayer.id.equals(ownPlayer.id)) {
                            SideColor s = pickStartingColor();
                            clearPendingMessages();
                            sendData((MessageType.StartType.toChar() + (s == SideColor.WHITE ? "WHITE" : "BLACK")).getBytes());
                            sendData(("" + MessageType.StartTimeout.toChar()).getBytes());
                            sendStats();
                            startGameAs(s);
                        }
                    }
                } else if (responseCode == GamesActivityResultCodes.RESULT_LEFT_ROOM || responseCode == Activity.RESULT_CANCELED) {
                    // Waiting room was dismissed: leave the room.
                    leaveGame(true);
                }
            default:
                break;
        }
	}

	@Override
	public void f(Room room, List<String> peers) {
		updateParticipants(room);
	}
}
