/*
 * Builds the game's settings dialog, loads each control from game.preferences or game state, hides
 * the ones the game does not offer, and wires the listeners. createDialog does all of this and
 * shows the dialog. Settings are stored only when OK runs SaveSettingsClickListener, except the
 * skin buttons, which change game.chosenSkin at once, and the parental box, which stores its
 * password right away. updateEnabledState disables a set of controls while a parental password
 * exists; it runs at creation and from ParentalControlClickListener. show() adds a non-focusable
 * window phase when DialogFlags.flagSecure is set.
 */
package app.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import app.dialog.DialogFlags;
import app.dialog.LayoutRes;
import app.dialog.MessageDialog;
import app.dialog.ResourceIds;
import app.dialog.StringRes;
import app.dialog.StyleRes;
import app.dialog.ViewIds;
import app.util.Callback;
import app.util.FlipUtil;
import app.util.StringUtil;
import app.util.AppHelpers;

public class SettingsDialog extends Dialog {
	/**
	 * requestWindowFeature must come before setContentView, which Android rejects otherwise, so
	 * the order of these calls matters.
	 */
	public SettingsDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.game_settings_dialog);
		getWindow().setBackgroundDrawableResource(ResourceIds.bkg_control_box);
	}

	//value stored under "RandomAlgorithmKey" when the settings are saved
	public static int randomAlgorithmValue;
	
	/**
	 * The method to initialize and show the dialog
	 */
	public static SettingsDialog createDialog(Context context, final Game game, final Callback restartListener) {

		//standard final declarations
		final SettingsDialog dialog = new SettingsDialog(context);
		final View difficultyDesc;
		final SeekBar difficultySeekBar;
		final View difficultyMinValue;
		final View difficultyMaxValue;
		final TextView difficultyLevel;		
		final TextView boardSizeDesc;
		final SeekBar boardSizeBar;
		final TextView boardSizeMinValue;
		final TextView boardSizeMaxValue;
		final ImageButton skinButton;
		final ImageButton skinButtonPrev;
		final ImageButton skinButtonNext;			
		
		//standard checkboxes
		CheckBox box; //	generic box not bound
		final CheckBox playSounds; //	play sounds on and off
		final CheckBox preferDistance;
		final CheckBox boxMandatoryJumps; //	mandatory jumps
		final CheckBox autoDice; //	auto dice
		final CheckBox longMoves;
		final CheckBox doublingCube; //	doubling cube
		final CheckBox enableUndo; //	enable undo move					
		final CheckBox talkBackButton; //	talk back button
		final CheckBox maxCapturing;
		
		//board checkboxes
		final CheckBox darkCells; //	dark cells
		final CheckBox showAttackedPiecesBox; //	show attacked pieces
		final CheckBox quickMovesBox; //	quick moves
		final CheckBox boardNumbers; //	number the cells on the board
		final CheckBox immersiveModeBox; //	switch to immersive mode
		final CheckBox showBiggerFigures; //	show bigger figures
		final CheckBox boxFlipHorizontally; //	flip the board horizontally
		final CheckBox boxFlipVertically; //	flip the board vertically
		final CheckBox highlightBox; //	highlight cells
		final CheckBox highlightHome; //	highlight home base
		final CheckBox singlePlayer;
		final CheckBox showBoardFrame;
		
		
		//hint and undo checkbox
		final CheckBox enableHint; //	Enable hint
		final CheckBox markLastMove; //	mark last move on the board
		
		
		//init all checkboxes
		box = dialog.findViewById(ViewIds.boxTalkBack);
		// The talk-back box gets the blind-mode confirmation, so checking it asks before it stays
		// checked; the same box is looked up again below as talkBackButton.
		box.setOnClickListener(new BlindModeClickListener(box,context));
		
		box = dialog.findViewById(ViewIds.parentalControlBox);
		final CheckBox parentalControl = box;
		// The listener gets game and this dialog so a password change can refresh the locked
		// controls through updateEnabledState.
		parentalControl.setOnClickListener(new ParentalControlClickListener(parentalControl,context, game, dialog));
		boxMandatoryJumps = dialog.findViewById(ViewIds.boxMandatoryJumps);		
		preferDistance = dialog.findViewById(ViewIds.randomBox);
		autoDice = dialog.findViewById(ViewIds.autoDiceBox);		
		enableUndo = dialog.findViewById(ViewIds.enableUndoBox);
		box = dialog.findViewById(ViewIds.boxDarkCells);
		darkCells = box;
		immersiveModeBox = dialog.findViewById(ViewIds.immersiveModeBox);

		maxCapturing = dialog.findViewById(ViewIds.maxCapturingBox);
		// The second argument of getBoolean is the value shown when the key has never been saved,
		// so MaxCapturingKey starts checked.
		maxCapturing.setChecked(game.preferences.getBoolean("MaxCapturingKey", true));
		talkBackButton = dialog.findViewById(ViewIds.boxTalkBack);
		quickMovesBox = dialog.findViewById(ViewIds.quickMovesBox);
		doublingCube = dialog.findViewById(ViewIds.doublingCubeBox);
		playSounds = dialog.findViewById(ViewIds.playSoundsBox);
		highlightBox = dialog.findViewById(ViewIds.highlightCellsBox);
		highlightHome = dialog.findViewById(ViewIds.highlightHome);
		
		boardNumbers = dialog.findViewById(ViewIds.numbersBox);
		boardNumbers.setChecked(game.preferences.getBoolean("BoardNumbersKey", false));
		
		showBiggerFigures = dialog.findViewById(ViewIds.boxShowBiggerFigures);		
		showBiggerFigures.setChecked(game.preferences.getBoolean("ShowBiggerFigures", game.biggerFiguresDefault));
		
		boxFlipHorizontally = dialog.findViewById(ViewIds.boxFlipHorizontally);
		// Matches SaveSettingsClickListener, which writes this flag to its own preferences file
		// rather than game.preferences.
		boxFlipHorizontally.setChecked(FlipUtil.isFlipHorizontally(context));
		boxFlipVertically = dialog.findViewById(ViewIds.boxFlipVertically);
		boxFlipVertically.setChecked(game.preferences.getBoolean("FlipBoardVerticallyKey", false));

		autoDice.setChecked(game.preferences.getBoolean("AutoDiceKey", true));
		
		longMoves = dialog.findViewById(ViewIds.longMovesBox);
		longMoves.setChecked(game.isLongMovesEnabled());
		
		quickMovesBox.setChecked(game.preferences.getBoolean("QuickMovesKey", false));
		talkBackButton.setChecked(game.preferences.getBoolean("TalkBackKey", false));

		doublingCube.setChecked(game.preferences.getBoolean("DoublingCubeKey", false));
		// The stored key means undo is disabled, so the box shows its negation; the save listener
		// inverts it back.
		enableUndo.setChecked(!game.preferences.getBoolean("DisableUndoMove", false));
		playSounds.setChecked(game.preferences.getBoolean("PlaySounds", true));
		highlightBox.setChecked(game.preferences.getBoolean("HighlightCells", true));
		highlightHome.setChecked(game.preferences.getBoolean("HighlightHome", false));
		
		singlePlayer = dialog.findViewById(ViewIds.isSinglePlayerBox);		
		singlePlayer.setChecked(game.isSinglePlayer());
		
		showBoardFrame = dialog.findViewById(ViewIds.showBoardFrameBox);		
		showBoardFrame.setChecked(game.isBoardFrameEnabled());		
		
		// The single-player box is hidden when either the board frame is available or
		// singlePlayerHidden is set. While hidden, it still holds game.isSinglePlayer() and is
		// passed back on OK unless single-player is locked.
		if(game.boardFrameAvailable){
			singlePlayer.setVisibility(View.GONE);
		}
		if(game.singlePlayerHidden){
			singlePlayer.setVisibility(View.GONE);
		}
		
		
		markLastMove = dialog.findViewById(ViewIds.markLastMoveBox);
		markLastMove.setChecked(game.preferences.getBoolean("UseMarkLastMove", true));
		
		showAttackedPiecesBox = dialog.findViewById(ViewIds.showAttackedPiecesBox);
		showAttackedPiecesBox.setChecked(game.preferences.getBoolean("UseShowAttackedPiecesKey", game.attackedPiecesDefault));
		
		enableHint = dialog.findViewById(ViewIds.enableHintBox);
		enableHint.setChecked(game.preferences.getBoolean("EnableHintKey", false));		
		
		//adjust checkbox VISIBILITY
		if(game.boardFrameAvailable == false){
			showBoardFrame.setVisibility(View.GONE);
		}
		if(game.markLastMoveAvailable == false){
			markLastMove.setVisibility(View.GONE);
		}
		if(game.attackedPiecesAvailable == false){
			showAttackedPiecesBox.setVisibility(View.GONE);
		}
		if(game.doublingCubeAvailable == false){
			doublingCube.setVisibility(View.GONE);
		}
		if(game.autoDiceAvailable == false){
			autoDice.setVisibility(View.GONE);
		}
		if(game.boardNumbersAvailable == false){
			boardNumbers.setVisibility(View.GONE);
		}
		if(game.biggerFiguresAvailable == false){
			showBiggerFigures.setVisibility(View.GONE);
		}
		
		if(game.longMovesAvailable == false){
			longMoves.setVisibility(View.GONE);
		}

		
		// Dark cells are loaded only when available; otherwise the box is hidden and left at its
		// layout state, which the save listener then ignores.
		if(game.darkCellsAvailable){
			darkCells.setChecked(game.preferences.getBoolean("DarkCellsKey", game.darkCellsDefault));
		} else {
			darkCells.setVisibility(View.GONE);
		}
		
		// These boxes are hidden for every game regardless of the availability flags.
		immersiveModeBox.setVisibility(View.GONE);
		preferDistance.setVisibility(View.GONE);
		boxMandatoryJumps.setVisibility(View.GONE);
		boxFlipVertically.setVisibility(View.GONE);
		quickMovesBox.setVisibility(View.GONE);
		talkBackButton.setVisibility(View.GONE);
		maxCapturing.setVisibility(View.GONE);
		
		if(game.highlightCellsAvailable == false){
			highlightBox.setVisibility(View.GONE);
		}		
		if(game.highlightHomeAvailable == false){
			highlightHome.setVisibility(View.GONE);
		}
		
		if(game.hintAvailable == false){
			enableHint.setVisibility(View.GONE);
		}
		if(Game.undoAvailable == false){
			enableUndo.setVisibility(View.GONE);
		}		
		if(game.parentalControlAvailable){
			// The box is checked exactly when a non-empty parental password is present.
			parentalControl.setChecked(!StringUtil.isEmpty(game.getParentalPassword()));
		} else {
			parentalControl.setVisibility(View.GONE);
		}
		// chooseRulesBox is checked for null because findViewById returns null when the layout has
		// no view with that id.
		if(dialog.findViewById(ViewIds.chooseRulesBox) != null){
			
			((CheckBox) dialog.findViewById(ViewIds.chooseRulesBox)).setVisibility(View.GONE);
		}
		if(Game.flipHorizontallyAvailable == false){
			
			boxFlipHorizontally.setVisibility(View.GONE);
		}
		
		difficultyDesc = dialog.findViewById(ViewIds.difficultyDesc);
		difficultySeekBar = dialog.findViewById(ViewIds.difficultySeekBar);
		difficultyMinValue = dialog.findViewById(ViewIds.difficultyMinValue);
		difficultyMaxValue = dialog.findViewById(ViewIds.difficultyMaxValue);
		difficultyLevel = dialog.findViewById(ViewIds.difficultyLevel);
		
		//adjust difficulty display
		if(game.difficultyAvailable == false){
			// The description is made INVISIBLE rather than GONE, so it keeps its space in the
			// layout while the rest of the row collapses.
			difficultyDesc.setVisibility(View.INVISIBLE);
			difficultySeekBar.setVisibility(View.GONE);
			difficultyMinValue.setVisibility(View.GONE);
			difficultyMaxValue.setVisibility(View.GONE);
			difficultyLevel.setVisibility(View.GONE);		
		} else{
			// The bar runs from 0 to difficultyMax - difficultyMin and the label counts levels
			// from 1. With min 2, max 6 and difficulty 4, the bar has max 4 and progress 2 and
			// shows level 3; saving adds min back to store 4.
			difficultySeekBar.setMax(game.difficultyMax - game.difficultyMin);
			difficultySeekBar.setProgress(game.getDifficulty() - game.difficultyMin);
			difficultyLevel.setText(game.getString(StringRes.term_stats_level).toLowerCase() + " " + (game.getDifficulty() + 1 - game.difficultyMin));

			difficultySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					
					// progress + 1 matches the initial label difficulty + 1 - min, since progress
					// already equals difficulty - min.
					int newLevel = progress + 1;					
					difficultyLevel.setText(game.getString(StringRes.term_stats_level).toLowerCase() + " " + newLevel);
				}
			});
		}
		
		
		//adjust boardSize bar
		boardSizeDesc = dialog.findViewById(ViewIds.boardSizeDesc);
		boardSizeBar = dialog.findViewById(ViewIds.boardSizeSeekBar);
		boardSizeMinValue = dialog.findViewById(ViewIds.boardSizeMinValue);
		boardSizeMaxValue = dialog.findViewById(ViewIds.boardSizeMaxValue);
		
		if(game.boardSizeAvailable == false){
			boardSizeDesc.setVisibility(View.GONE);
			boardSizeBar.setVisibility(View.GONE);
			boardSizeMinValue.setVisibility(View.GONE);
			boardSizeMaxValue.setVisibility(View.GONE);		
		} else{
			// The board-size bar has no minimum offset: its max is boardSizeMax and its progress
			// is the stored value itself, saved back unchanged.
			boardSizeBar.setMax(game.boardSizeMax);
			boardSizeBar.setProgress(game.preferences.getInt("BoardSizeValue", game.boardSizeDefault));
		}
		
		//init skin button and listeners		
		skinButton = dialog.findViewById(ViewIds.btnChangeImageSkin);
		skinButtonPrev = dialog.findViewById(ViewIds.btnChangeSkinPrev);
		skinButtonNext = dialog.findViewById(ViewIds.btnChangeSkinNext);
		if(game.skinsAvailable){
			final View.OnClickListener nextSkin = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Skin numbers start at 1, with 0 meaning none chosen yet, so the game's first
					// skin index is taken as the starting point before stepping.
					if(game.chosenSkin == 0){						
						game.chosenSkin = game.firstSkinIndex();
					}
					
					int current = game.chosenSkin;
					int newChoice = current + 1;
					
					// Stepping past the last skin wraps to 1: with 3 skins, choice 3 goes to 1.
					if(newChoice > game.skins.size()){
						newChoice = 1;
					}
					// The choice changes game.chosenSkin immediately in memory; it is persisted
					// only when OK is pressed and only if above 0.
					game.chosenSkin = newChoice;
					skinButton.setImageResource(game.getCurrentSkin().resId);
				}
			};
			
			final View.OnClickListener prevSkin = new View.OnClickListener() {			
				
				@Override
				public void onClick(View v) {
				
					if(game.chosenSkin == 0){						
						game.chosenSkin = game.firstSkinIndex();
					}
					
					int current = game.chosenSkin;
					int newChoice = current - 1;
					
					// Stepping below 1 wraps to the last skin: with 3 skins, choice 1 goes to 3.
					if(newChoice < 1){
						newChoice = game.skins.size();
					}
					game.chosenSkin = newChoice;
					skinButton.setImageResource(game.getCurrentSkin().resId);
				}
			};
			
			
			skinButton.setVisibility(View.VISIBLE);			
			skinButton.setImageResource(game.getCurrentSkin().resId);
			// Tapping the skin preview itself advances like the next button.
			skinButton.setOnClickListener(nextSkin);
			skinButtonPrev.setVisibility(View.VISIBLE);
			skinButtonPrev.setOnClickListener(prevSkin);
			skinButtonNext.setVisibility(View.VISIBLE);
			skinButtonNext.setOnClickListener(nextSkin);
		} else {
			skinButton.setVisibility(View.GONE);
			skinButtonPrev.setVisibility(View.GONE);
			skinButtonNext.setVisibility(View.GONE);
		}
		
		Button ok = dialog.findViewById(ViewIds.dialogButtonOK);
		// restartListener is passed to the save listener, which calls it with this dialog after
		// saving and before dismissing.
		ok.setOnClickListener(new SaveSettingsClickListener(game,dialog,context,restartListener));
		
		// Applied before showing so the locked controls already appear disabled if a parental
		// password exists.
		updateEnabledState(game, dialog);
		
		dialog.show();
		return dialog;
	}
	
	public static void updateEnabledState(Game game, SettingsDialog dialog){
		
		// Nothing happens when parental control is unavailable, so the controls keep their layout
		// enabled state.
		if(game.parentalControlAvailable){
			
			String currentPassword = game.getParentalPassword();
			// Each listed control is disabled while a password exists and enabled again once it is
			// cleared, so calling this after every password change keeps them in step.
			boolean passwordExists = StringUtil.isEmpty(currentPassword) == false; 
			//lock all that should be locked if password exists
			((CheckBox)dialog.findViewById(ViewIds.highlightCellsBox))
				.setEnabled(!passwordExists);
			((CheckBox)dialog.findViewById(ViewIds.isSinglePlayerBox))
				.setEnabled(!passwordExists);
			((CheckBox)dialog.findViewById(ViewIds.showBoardFrameBox))
				.setEnabled(!passwordExists);
			((CheckBox)dialog.findViewById(ViewIds.markLastMoveBox))
				.setEnabled(!passwordExists);
			((CheckBox)dialog.findViewById(ViewIds.enableHintBox))
				.setEnabled(!passwordExists);
			((CheckBox)dialog.findViewById(ViewIds.enableUndoBox))
				.setEnabled(!passwordExists);
			((SeekBar)dialog.findViewById(ViewIds.difficultySeekBar))
				.setEnabled(!passwordExists);
		}
	}
	
	@Override
	public void show() {

		// Without flagSecure the dialog shows normally. With it, the window is marked not
		// focusable for the duration of super.show() and the flag is cleared right after, so the
		// dialog can take input once visible.
		if(!DialogFlags.flagSecure){
			super.show();
		} else{
			getWindow().setFlags(
	        		  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
	        		  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	        getWindow();
	        
	        // Slide transitions also set the slide animation style and place the dialog at the
	        // bottom before it appears.
	        if(MessageDialog.transitionType == MessageDialog.TransitionType.Slide){
	        	getWindow().getAttributes().windowAnimations =
					StyleRes.DialogSlideAnimation;
	        	
	        	AppHelpers.placeAtBottom(this);
	        }        
	          
			super.show();
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

}
