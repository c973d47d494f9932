/*
 * Runs the corners board game screen. onCreate builds the settings, the board view, the online
 * game object, the score display and a GameController that links them, and then onReady decides
 * which buttons show from the online mode, the login and the game state. Button handlers and the
 * menu pass work on to the controller, to dialogs and to the online object. The settings and stats
 * dialogs pause the score timer, and resumeWhenClosed restarts it. onStop saves a started game,
 * with its clock, colours and history, into the settings, and clears the saved game otherwise.
 */
package elmelio.corners.mini.ugolki;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ads.banner.view.layout.display.internal.support.AdBanner;
import app.chat.ui.GameActivity;
import app.chat.ui.OnlineGame;
import app.chat.ui.PersonalInfoDialog;
import app.game.model.SideColor;
import app.engine.game.Game;
import app.engine.game.GameState;
import app.engine.history.Move;
import app.engine.history.MoveHistory;
import app.sudoku.ui.AchievementsLeaderboard;
import app.games.mini.corners.GameController;
import app.sudoku.ui.CornersSettings;
import app.sudoku.ui.GameRulesDialog;
import app.sudoku.ui.ScoreDisplay;
import app.dialog.ActionCallback;
import app.dialog.MessageDialog;
import app.game.dialog.GameSettings;
import app.game.dialog.SettingsDialog;
import app.game.dialog.StatsDialog;
import app.dialog.InputDialog;
import app.dialog.menu.MenuDialog;
import app.dialog.menu.MenuListener;
import app.util.Callback;
import app.util.PasswordCallback;
import app.util.StringUtil;

import elmelio.corners.mini.R;

public class CornersAppActivity extends GameActivity implements ActionCallback
{
	public CornersBoardView boardView = null;
	public ScoreDisplay scoreDisplay;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The window is prepared and the web client id is set before super.onCreate runs, so keep
		// these calls above it.
		this.prepareWindow();
		setWebClientId(this.getString(R.string.default_web_client_id));
		super.onCreate(savedInstanceState);

		/* Przypisuje interfejs uzytkownika */
		setContentView(R.layout.activity_main_ugolki);

		/* Przygotuj gry */
		boardView = findViewById(R.id.gameBoard);
		TextView txtTimeoutDisplay = findViewById(R.id.txtTimemout);
		// The settings must exist before onSettingsCreated runs and before the board style is read
		// below.
		settings = new CornersSettings(this);

		onSettingsCreated();

		// The view gets its activity before the style is applied and the board is redrawn.
		boardView.setActivity(this);
		boardView.setBoardStyle(settings.getBoardStyle());
		boardView.refresh();

		// The online game object is built before the controller, which takes it as an argument.
		// The line after the controller is built points its gameState back at the controller, so
		// each one holds the other.
		game = new AchievementsLeaderboard(this, settings);
		scoreDisplay = new ScoreDisplay(this);

		controller = new GameController(this, boardView, scoreDisplay, settings, txtTimeoutDisplay, game, this);
		game.gameState = (GameController) controller;
		// initialize runs only after that link is set. onReady then reads controller.game to
		// choose which buttons are visible.
		controller.initialize();

		onReady();

		// setting volume controls
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setOnlineEnabled(false);
		setAutoSignIn(false);

		// Every creation writes false under AppUnlocked and marks the settings session inactive.
		settings.preferences.edit().putBoolean("AppUnlocked", false).commit();
		settings.getSession().active = false;
	}

	/**
	 * Upper-cases the input and compares it with a fixed code. On a match it unlocks the settings,
	 * hides the ad banner container if there is one, and shows the unlocked message. Any other
	 * text shows the incorrect-code message.
	 */
	public final void checkUnlockCode(String text)
	{
		String code = text.toUpperCase();

		if (code.equals("1983"))
		{
			settings.unlock();

			ViewGroup bannerContainer = AdBanner.getInstance().container;

			if (bannerContainer != null)
			{
				bannerContainer.setVisibility(View.GONE);
			}

			String unlockTerm = settings.getText(R.string.term_message_app_unlocked);

			MessageDialog.showTitledMessage(this, settings.getText(R.string.term_notification_header), unlockTerm, settings.getText(R.string.term_button_ok));
		}
		else
		{
			MessageDialog.showMessage(this, R.string.term_notification_header, R.string.term_message_incorrect_code, R.string.term_button_ok);
		}
	}

	public void showUnlockDialog() {
		// Sends the text the user types to checkUnlockCode.
		PasswordCallback codeCallback = new PasswordCallback(){
			@Override
			public void onInput(String password)
			{
				checkUnlockCode(password);
			}
		};

		InputDialog.showInput(this, R.string.term_message_enter_unlock_code, R.string.term_button_ok, R.string.term_button_cancel, codeCallback, null);
	}

	@Override
	public void showMenu()
	{
		MenuDialog menu = new MenuDialog(this);

		// Offline, or when not logged in, the menu lists rules, other games, stats and review,
		// plus the unlock entry until the app is unlocked. When online and logged in, it lists
		// profile, opponent, leaderboard, settings, and a chat toggle whose label follows the
		// current chat setting.
		if (!settings.isOnline() || !game.isLoggedIn()) {
			menu.addItem(R.string.term_menu_game_description);
			menu.addItem(R.string.term_menu_other_games);
			menu.addItem(R.string.term_menu_stats);
			menu.addItem(R.string.term_button_review);
			if (!settings.isUnlocked()) menu.addItem(R.string.term_message_enter_unlock_code);
		}
		else {
			menu.addItem(R.string.term_online_about_me);
			menu.addItem(R.string.term_online_about_opponent);
			menu.addItem(R.string.term_online_leaderboard);
			menu.addItem(R.string.term_button_settings);
			menu.addItem(settings.isChatEnabled() ? R.string.term_menu_disable_chat : R.string.term_menu_enable_chat);
		}

		// The listener picks the action by titleId and not by itemIndex, so it works for either
		// list and in any order.
		menu.listener = new MenuListener() {
			@Override
			public void onItemSelected(int itemIndex, int titleId) {
				if (titleId == R.string.term_message_enter_unlock_code) {
					showUnlockDialog();
				}
				else if (titleId == R.string.term_menu_other_games) {
					Activity activity = CornersAppActivity.this;
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/search?q=pub%3A%20Sample%20Studio&c=apps"));
						activity.startActivity(intent);
					} catch (Exception e)
					{
						// If the store page fails to open, the error is only printed.
						e.printStackTrace();
					}
				}
				else if (titleId == R.string.term_menu_enable_chat) {
					settings.enableChat();
					// onReady runs again so that the chat button follows the new setting.
					onReady();
				}
				else if (titleId == R.string.term_menu_disable_chat) {
					settings.disableChat();
					onReady();
				}
				else if (titleId == R.string.term_online_about_me) {
					// Each of the three online entries acts only when its getter returns a
					// non-null game object.
					if (getProfileClient(CornersAppActivity.this) != null)
						PersonalInfoDialog.showOwnInfo(game, game.game);
				}
				else if (titleId == R.string.term_online_about_opponent) {
					if (getOpponentClient(CornersAppActivity.this) != null)
						game.countGame();
				}
				else if (titleId == R.string.term_online_leaderboard) {
					if (getLeaderboardClient(CornersAppActivity.this) != null)
						game.signInWithGooglePlay();
				}
				else if (titleId == R.string.term_menu_game_description)
				{
					getAppSettings(CornersAppActivity.this);
					GameRulesDialog.show(CornersAppActivity.this);
				}
				else if (titleId == R.string.term_menu_stats) {
					btnStats_Click(null);
				}
				else if (titleId == R.string.term_button_review) {
					btnReview_Click(null);
				}
				else if (titleId == R.string.term_button_settings) {
					btnSettings_Click(null);
				}
			}};

		menu.build();
		menu.show();
	}

	@Override
	public void onReady() {
		// Example: online with a started game, New game is hidden and Give up and Draw are shown.
		// Once that game is no longer started, Rematch shows if the user is logged in, and Give up
		// and Draw hide.
		Button btnPlay = findViewById(R.id.btnNewGame);

		boolean hideNewGame = false;

		if (settings.isOnline())
		{
			if (((GameController)controller).game != null &&
					((GameController)controller).game.state ==
							GameState.Started) {
				hideNewGame = true;
			}
		}

		btnPlay.setVisibility(hideNewGame ? View.GONE : View.VISIBLE);

		Button btnUndo = findViewById(R.id.btnUndo);
		// Undo is hidden when online or when the DisableUndoMove preference is true.
		boolean disableUndo = settings.isOnline();
		disableUndo |= settings.preferences.getBoolean("DisableUndoMove", false);
		btnUndo.setVisibility(disableUndo ? View.GONE : View.VISIBLE);

		Button btnGiveUp = findViewById(R.id.btnSurrender);
		boolean enableGiveUpButton = settings.isOnline();
		if (enableGiveUpButton)
		{
			if (((GameController)controller).game != null &&
					((GameController)controller).game.state ==
							GameState.Started) {
				enableGiveUpButton = true;
			}
			else {
				enableGiveUpButton = false;
			}
		}

		btnGiveUp.setVisibility(enableGiveUpButton ? View.VISIBLE : View.GONE);

		Button btnProposeCancelDraw = findViewById(R.id.btnProposeDraw);
		boolean enableCancelDrawButton = settings.isOnline();
		if (enableCancelDrawButton)
		{
			if (((GameController)controller).game != null &&
					((GameController)controller).game.state ==
							GameState.Started) {
				enableCancelDrawButton = true;
			}
			else {
				enableCancelDrawButton = false;
			}
		}

		btnProposeCancelDraw.setVisibility(enableCancelDrawButton ? View.VISIBLE : View.GONE);

		Button btnRematch = findViewById(R.id.btnRematch);
		boolean enableRematchButton = settings.isOnline();
		if (enableRematchButton)
		{
			if (((GameController)controller).game != null &&
					((GameController)controller).game.state !=
							GameState.Started) {
				enableRematchButton = true;
			}
			else {
				enableRematchButton = false;
			}

			// Rematch also needs a logged-in user.
			enableRematchButton &= game.isLoggedIn();
		}

		btnRematch.setVisibility(enableRematchButton ? View.VISIBLE : View.GONE);

		Button btnChat = findViewById(R.id.btnChat);
		boolean enableChatButton = settings.isOnline();
		if (enableChatButton)
		{
			enableChatButton &= settings.isChatEnabled();
			enableChatButton &= game.isLoggedIn();
		}

		btnChat.setVisibility(enableChatButton ? View.VISIBLE : View.GONE);

		Button btnSettings = findViewById(R.id.btnSettings);
		// Settings shows only offline; the menu button always shows.
		btnSettings.setVisibility(settings.isOnline() ? View.GONE : View.VISIBLE);
		Button btnMenu = findViewById(R.id.btnMenu);
		btnMenu.setVisibility(View.VISIBLE);
	}

	public void btnPlay_Click(View v)
	{
		try
		{
			// Button visibility is refreshed before newGame(true). Any exception is printed and
			// not rethrown.
			onReady();

			((GameController)controller).newGame(true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void btnSettings_Click(View v)
	{
		// The score timer stays paused while the dialog is open and resumes when it closes.
		scoreDisplay.timer.pause();

		resumeWhenClosed(SettingsDialog.createDialog(this, settings, new Callback(){
					@Override
					public void call(Object x)
					{
						// Runs after the settings dialog closes. Example: computer level 1 with
						// options difficulty 3 sets the level to 3 and shows a toast. Equal
						// values, or no computer, change nothing. Buttons and board style are then
						// applied again.
						GameController gameController = getController(CornersAppActivity.this);

						if (gameController.computer != null)
						{
							if (gameController.computer.level !=
									gameController.options.getDifficulty())
							{
								gameController.computer.level =
										gameController.options.getDifficulty();

								int resId = R.string.term_toast_difficulty_changed;

								Toast.makeText(gameController.context, resId,
										Toast.LENGTH_SHORT).show();
							}
						}

						onReady();

						boardView.setBoardStyle(settings.getBoardStyle());
						boardView.refresh();
					}

				}));
	}

	@Override
	public void btnStats_Click(View v)
	{
		// The stats dialog pauses the timer the same way the settings dialog does.
		scoreDisplay.timer.pause();

		resumeWhenClosed(StatsDialog.showStats(this, settings, null));
	}

	/**
	 * However the dialog closes, the clock of a game still running goes on.
	 */
	public void resumeWhenClosed(Dialog dialog)
	{
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
					@Override
					public void onDismiss(DialogInterface closed)
					{
						// The running flag takes the controller's isGameRunning value, whichever
						// way the dialog was closed.
						getController(CornersAppActivity.this).setRunning(controller.isGameRunning());
					}
				});
	}

	public void btnUndo_Click(View v)
	{
		// With no game there is nothing to undo.
		if (((GameController)controller).game == null)
		{
			return;
		}

		try
		{
			boolean playerIsHuman = ((GameController)controller).getCurrentPlayer().human;

			// True when the last move in the history was made by the colour now to move.
			boolean gameViewOnly =
					((GameController)controller).game.history.lastMove().color ==
							((GameController)controller).getCurrentPlayer().color;

			// Single player with a human to move, more than one move, and not the computer's turn:
			// the computer's reply and the human's move are both undone. On the computer's turn
			// only one move is undone. In an ended single-player game, gameViewOnly chooses one
			// move or two. In two-player games one move is undone. The board is redrawn after any
			// branch.
			if (((GameController)controller).singlePlayer &&
					((GameController)controller).getCurrentPlayer().human &&
					((GameController)controller).game.history.size() > 1 &&
					!((GameController)controller).game.isComputerMove()) {
				((GameController)controller).game.undoTwoMoves();
			} else if (((GameController)controller).singlePlayer && ((GameController)controller).getCurrentPlayer().human &&
					((GameController)controller).game.history.size() > 0 &&
					((GameController)controller).game.isComputerMove()) {
				((GameController)controller).game.undoMove();
			} else if (((GameController)controller).singlePlayer &&
					((GameController)controller).game.history.size() > 0 &&
					((GameController)controller).game.state == GameState.Ended) {
				if (gameViewOnly)
					((GameController)controller).game.undoMove();
				else
					((GameController)controller).game.undoTwoMoves();

				((GameController)controller).getCurrentPlayer().refresh();
			} else if (!((GameController)controller).singlePlayer && ((GameController)controller).game.history.size() > 0) {
				((GameController)controller).game.undoMove();
			}
			((GameController)controller).showGame();
		} catch (Exception e)
		{
			// Failures while undoing are printed and the screen stays as it was.
			e.printStackTrace();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

		GameController gameController = (GameController)controller;
		String positions = "";

		if (gameController != null)
		{
			Game game = gameController.game;

			// a running game is stored so that it can be resumed later
			if (game != null && game.state == GameState.Started)
			{
				// Only a game whose state is Started is saved, together with its clock time, mode,
				// position and the colours of the first mover and the user.
				Game.Snapshot snapshot = game.getSnapshot();

				settings.setSavedGameTime(scoreDisplay.timer.getTime().value);
				settings.preferences.edit().putBoolean("SavedGameIsSinglePlayer", gameController.singlePlayer).commit();
				settings.setSavedGame(snapshot.position);
				settings.preferences.edit().putBoolean("SavedGameBeginWhites", snapshot.firstColor == SideColor.WHITE).commit();
				settings.preferences.edit().putBoolean("SavedGameMyCheckersAreWhites", snapshot.myColor == SideColor.WHITE).commit();

				MoveHistory history = gameController.game.history;

				if (history != null)
				{
					// positions joined by '&', then '|', then the moves joined by '&'
					for (int i = 0; i < history.positions.size(); i++)
					{
						positions = positions + history.positions.get(i) + "&";
					}

					String historyText = StringUtil.trimEnd(positions, '&') + "|";

					for (int i = 0; i < history.moves.size(); i++)
					{
						Move move = history.moves.get(i);
						historyText = historyText + move.encode() + "&";
					}

					String savedHistory = StringUtil.trimEnd(StringUtil.trimEnd(historyText, '&'), '|');
					settings.preferences.edit().putString("ExtentedSavedGameHistory", savedHistory).commit();
				}

				// Returning here skips the clearing below.
				settings.commitSavedGame();
				return;
			}
		}

		// Reached when there is no controller or no game, or when the game is not started. The
		// saved game is set to an empty string.
		settings.setSavedGame("");
	}

	/**
	 * Casts the activity's controller field to GameController.
	 */
	public static GameController getController(
			CornersAppActivity cornersAppActivity) {
		return ((GameController)cornersAppActivity.controller);
	}

	/**
	 * This getter, getChatSettings and getAppSettings all return the same settings field.
	 */
	public static GameSettings getSettings(
			CornersAppActivity cornersAppActivity) {
		return cornersAppActivity.settings;
	}

	public static void unlockWithCode(CornersAppActivity activity,
			String x) {
		activity.checkUnlockCode(x);
	}

	public static GameSettings getChatSettings(CornersAppActivity cornersAppActivity) {
		return cornersAppActivity.settings;
	}

	/**
	 * All three client getters return the same game field.
	 */
	public static OnlineGame getProfileClient(CornersAppActivity cornersAppActivity)
	{
		return cornersAppActivity.game;
	}

	public static OnlineGame getOpponentClient(CornersAppActivity cornersAppActivity)
	{
		return cornersAppActivity.game;
	}

	public static OnlineGame getLeaderboardClient(CornersAppActivity cornersAppActivity)
	{
		return cornersAppActivity.game;
	}

	public static GameSettings getAppSettings(CornersAppActivity cornersAppActivity) {
		return cornersAppActivity.settings;
	}

	@Override
	public void btnMenu_Click(View v) {
		showMenu();
	}
}
