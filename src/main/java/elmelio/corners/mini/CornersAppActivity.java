/*
 * Runs the Corners game screen. onCreate creates the settings, board view, online manager, menu
 * helper and game in that order, links them, starts the game and sets every button. Each
 * update*Button method sets one button's visibility from three inputs: the online flag, the
 * current match status and the connection state. The click handlers pass work to the game, its
 * match or a dialog. onStop writes a started match's state, colours, selection and history into
 * the settings, or clears the saved game otherwise.
 */
package elmelio.corners.mini;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import elmelio.logic.app.AdsManager;
import elmelio.logic.app.GameAppActivity;
import elmelio.logic.game.FigureColor;
import elmelio.logic.game.GameStatus;
import elmelio.logic.game.MatchInfo;
import elmelio.ui.GameUiListener;
import elmelio.ui.MessageDialog;
import elmelio.ui.games.SettingsDialog;
import elmelio.ui.games.StatsDialog;
import elmelio.ui.games.dialogs.InputDialog;
import elmelio.ui.menu.MenuDialog;

public class CornersAppActivity extends GameAppActivity implements GameUiListener {


	CornersBoardView boardView = null;
	CornersMenuHelper menuHelper;

	private void showMenuButton() {
		Button btnMenu = (Button) this.findViewById(R.id.btnMenu);
		btnMenu.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * The input is uppercased before it is compared with a fixed literal, so letter case does not
	 * matter. On a match the app is unlocked, ads are removed and a confirmation is shown;
	 * otherwise an error dialog appears. A null code throws at toUpperCase.
	 */
	private void unlockApp(String unlockCode) {
		if (unlockCode.toUpperCase().equals("UNLOCK_CODE")) {
			prefs.unlock();
			AdsManager.getInstance().removeAds();
			
			String message = prefs.getString(R.string.term_message_app_unlocked);
			MessageDialog.show(this,prefs.getString(R.string.term_notification_header), message, prefs.getString(R.string.term_button_ok));
			
		} else {
			MessageDialog.show(this,R.string.term_notification_header, R.string.term_message_incorrect_code, R.string.term_button_ok);
		}
	}
	
	/**
	 * Casts the inherited game field, which is null until onCreate assigns a CornersGame.
	 */
	final CornersGame getGame() {
		return (CornersGame) game;
	}
	
	private void updateUndoButton() {
		Button btnUndo = (Button) this.findViewById(R.id.btnUndo);
		
		boolean isOnline = prefs.isOnline();
		// Undo is hidden in any online game or when the settings disable it.
		if (prefs.isUndoDisabled() || isOnline) 
			btnUndo.setVisibility(View.GONE);
		else 
			btnUndo.setVisibility(View.VISIBLE);
			
	}
	
	private void updateNewGameButton() {
		Button btnNewGame = (Button) this.findViewById(R.id.btnNewGame);
			
		// New game is hidden only while an online match is in Started status.
		if (prefs.isOnline() == true && this.getGame().match != null && this.getGame().match.status ==  GameStatus.Started) 
			btnNewGame.setVisibility(View.GONE);
		else 
			btnNewGame.setVisibility(View.VISIBLE);
			
	}
	
	private void updateSurrenderButton() {
		Button btnSurrender = (Button) this.findViewById(R.id.btnSurrender);
		
		// Surrender is shown under exactly the opposite condition to new game.
		if (prefs.isOnline() == true && this.getGame().match != null && this.getGame().match.status ==  GameStatus.Started) 
			btnSurrender.setVisibility(View.VISIBLE);
		else 
			btnSurrender.setVisibility(View.GONE);
			
	}
	
	private void updateChatButton() {
		Button btnChat = (Button) this.findViewById(R.id.btnChat);
		
		// Chat needs all three conditions: online mode, chat enabled in settings and a live
		// connection.
		if (prefs.isOnline() == true && prefs.isChatEnabled() == true && onlineState.isConnected()) 
			btnChat.setVisibility(View.VISIBLE) ;
		else 
			btnChat.setVisibility(View.GONE);
		
			
	}
	
	
	private void updateRematchButton() {
		Button btnRematch = (Button) this.findViewById(R.id.btnRematch);
		
		// Rematch appears online only when a match exists, is not in Started status and the
		// connection is up.
		if (prefs.isOnline() == true && this.getGame().match != null && this.getGame().match.status !=  GameStatus.Started && onlineState.isConnected()) 
			btnRematch.setVisibility(View.VISIBLE) ;
		else 
			btnRematch.setVisibility(View.GONE);
		
			
	}
	
	private void updateProposeDrawButton() {
		Button btnProposeDraw = (Button) this.findViewById(R.id.btnProposeDraw);
		
		if (prefs.isOnline() == true && this.getGame().match != null && this.getGame().match.status == GameStatus.Started) 
			btnProposeDraw.setVisibility(View.VISIBLE) ;
		else 
			btnProposeDraw.setVisibility(View.GONE);
			
	}
	
	private void updateSettingsButton() {
		Button btnSettings = (Button) this.findViewById(R.id.btnSettings);
		
		if (prefs.isOnline() == true) 
			btnSettings.setVisibility(View.GONE) ;
		else 
			btnSettings.setVisibility(View.VISIBLE);
	}

	
	@Override
	public void btnMenu_Click(View view) {
		showMenu();
	}

	public void btnPlay_Click(View view) {
		// Exceptions from starting play are only printed, so a failure leaves the screen as it
		// was.
		try {
			this.getGame().play(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void btnSettings_Click(View view) {
		// The menu helper is closed before the settings dialog opens.
		this.menuHelper.close();
		SettingsDialog.show(this, this.prefs, new SettingsDialogListener(this));
	}
	
	@Override
	public void btnStats_Click(View view) {
		this.menuHelper.close();
		StatsDialog.show(this, this.prefs, new StatsDialogListener(this));
	}
	
	public void btnUndo_Click(View view) {
		// Without a match, nothing happens.
		if (this.getGame().match != null) {
			try {
				boolean rebuildGameTrees = (this.getGame().getEngine().active);
				
				// True when the last recorded turn was played in the engine's colour. It is
				// computed before any branch but read only in the finished-game branch.
				boolean myTurnMove = this.getGame().match.history.getLastTurn().color == this.getGame().getEngine().color; 
				
				
				// Branches are tested in order. With an active engine: when it is not the player's
				// turn and more than one turn is recorded, one move is undone; when it is the
				// player's turn, a whole turn is undone. Otherwise, a single-player game in Ended
				// status rolls back by turn or by move. Two-player games undo one turn.
				if (this.getGame().singlePlayer && this.getGame().getEngine().active && this.getGame().match.history.getTurnCount() > 1 && this.getGame().match.isMyTurn() == false) {
					this.getGame().match.undoMove();
				} else if (this.getGame().singlePlayer && this.getGame().getEngine().active && this.getGame().match.history.getTurnCount() > 0 && this.getGame().match.isMyTurn() == true) {
					this.getGame().match.undoTurn();
				} else if (this.getGame().singlePlayer && this.getGame().match.history.getTurnCount() > 0 && this.getGame().match.status == GameStatus.Ended) {
					
					// After a finished game, undoTurn is used if the engine played last and
					// undoMove otherwise. The engine is then reset.
					if (myTurnMove) {
						this.getGame().match.undoTurn();
					} else this.getGame().match.undoMove();
					
					this.getGame().getEngine().reset();
					
				} else if (this.getGame().singlePlayer == false && this.getGame().match.history.getTurnCount() > 0) {
					this.getGame().match.undoTurn();
				}
						
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} 
	}

	@Override
	public void showMenu() {
		MenuDialog dlgMenu = new MenuDialog(this);
		
		// When online and connected, the menu offers profile, opponent, leaderboard, settings and
		// a chat toggle whose label follows the current chat setting. Otherwise it offers the
		// offline items.
		if (prefs.isOnline() == true && onlineState.isConnected()) {
			
			dlgMenu.addItem(R.string.term_online_about_me);
			dlgMenu.addItem(R.string.term_online_about_opponent);
			dlgMenu.addItem(R.string.term_online_leaderboard);
			dlgMenu.addItem(R.string.term_button_settings);
			
			
			if (prefs.isChatEnabled() == true) {
				dlgMenu.addItem(R.string.term_menu_disable_chat);
			} else dlgMenu.addItem(R.string.term_menu_enable_chat);
		} else {
			dlgMenu.addItem(R.string.term_menu_game_description);
			dlgMenu.addItem(R.string.term_menu_other_games);
			dlgMenu.addItem(R.string.term_menu_stats);
			dlgMenu.addItem(R.string.term_button_review);
			
			// The unlock entry is offered only while the app is still locked.
			if (prefs.isUnlocked() == false) {
				dlgMenu.addItem(R.string.term_message_enter_unlock_code);
			}
		}
		
		
			dlgMenu.show(this, new MenuItemListener(this,this));
		
	}
	

	public void showUnlockDialog() {
		InputDialog.show(this, 
				R.string.term_message_enter_unlock_code, 
				R.string.term_button_ok, 
				R.string.term_button_cancel, new UnlockCodeListener(this), null);
	}


	@Override
	public void updateButtons() {
		// Each updater touches only its own button, and the menu button is always made visible.
		updateNewGameButton();
		updateUndoButton();
		updateSurrenderButton();
		updateProposeDrawButton();
		updateRematchButton();
		updateChatButton();
		updateSettingsButton();
		showMenuButton();
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		prepareWindow();
		super.onCreate(icicle);
		
		
		
		setContentView(R.layout.main);
		
		boardView = (CornersBoardView) this.findViewById(R.id.gameBoard);
		TextView txtTimeout = (TextView)this.findViewById(R.id.txtTimemout);
		
		// prefs is created after setContentView and before setupScreen, the board styling and the
		// game, all of which read it.
		prefs = new CornersSettings(this);
		
		this.setupScreen(false);
		
		boardView.setListener(this);
		boardView.setStyle(prefs.getBoardStyle());
		boardView.updateFlip();
		
		// The online manager is built before the game because the game takes it. setGame then
		// hands the game back, so each holds the other.
		onlineState = new CornersOnlineManager(this,prefs);
		
		menuHelper = new CornersMenuHelper(this);
		
		game = new CornersGame(this,boardView,menuHelper,prefs,txtTimeout,onlineState,this);
		
		onlineState.setGame(game);
		game.start();
		
	    
	    updateButtons();
	    
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupSound(false);
		
		setupServices(false);
		
		AdsManager.getInstance().init(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		AdsManager.getInstance().showBanner(this, (AdView)this.findViewById(R.id.adMobView), true);
	}
	@Override
	protected void onStop() {
		super.onStop();
		CornersGame g = this.getGame();
		// Only a match in Started status is saved. The player and turn colours are stored as
		// whether each is white, and the history only when it is present.
		if (g != null && g.match != null && g.match.status == GameStatus.Started) {
			MatchInfo info = g.match.getInfo();
			prefs.setSavedSelection(this.menuHelper.selection.getSelected().value);
			prefs.setSavedSinglePlayer(g.singlePlayer);
			prefs.setSavedGame(info.state);
			prefs.setSavedPlayerWhite(info.playerColor == FigureColor.WHITE);
			prefs.setSavedTurnWhite(info.turnColor == FigureColor.WHITE);
			if (g.match.history != null) {
				String s = g.match.history.serialize();
				prefs.setSavedHistory(s);			
			}
			prefs.save();
		} else {
			// Any other case overwrites the saved game with an empty string.
			prefs.setSavedGame("");
			prefs.save();
		}
	}
	


}
