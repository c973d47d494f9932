/*
 * Copies the settings controls of SettingsDialog into persistent storage when OK is clicked, then
 * hands the dialog to the callback and dismisses it. Each value is written with its own
 * edit().commit() to game.preferences, except the horizontal-flip flag, which goes to a separate
 * SharedPreferences file named by fPreferences. Hidden boxes are saved too, and a few values
 * depend on availability flags of game.
 */
package app.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import app.dialog.ViewIds;
import app.util.Callback;

/**
 * Listener that saves changed settings, notifies the callback, if any,
 * with "onDone(dialog)" and closes the dialog
 */
public final class SaveSettingsClickListener implements android.view.View.OnClickListener {
	
	public final Callback listener;
	public final SettingsDialog dialog;
	public final Game game;
	public final Context context;
	/**
	 * Name of the private preferences file used only for the horizontal-flip flag; createDialog
	 * fills that box from FlipUtil.isFlipHorizontally instead of game.preferences.
	 */
	private final static String fPreferences = "Preferences";
	private final static String fFlipHorizontally = "FlipBoardHorizontally";
	
	public SaveSettingsClickListener(Game game, SettingsDialog dialog, Context context, Callback listener) {
		this.game = game;
		this.dialog = dialog;
		this.context = context;
		this.listener = listener;
	}
	
	public void onClick(View paramView) {

		// randomAlgorithmValue is a static field of SettingsDialog, so the value saved is whatever
		// was last assigned there, not a control of this dialog.
		game.preferences.edit().putInt("RandomAlgorithmKey", SettingsDialog.randomAlgorithmValue).commit();
		CheckBox box;
		
		box = dialog.findViewById(ViewIds.boxDarkCells);
		// Dark cells are saved only when available, matching createDialog, which loads that box
		// only in the same case.
		if (game.darkCellsAvailable) {
			game.preferences.edit().putBoolean("DarkCellsKey", box.isChecked()).commit();
		}
		
		box = dialog.findViewById(ViewIds.immersiveModeBox);

		box = dialog.findViewById(ViewIds.maxCapturingBox);
		game.preferences.edit().putBoolean("MaxCapturingKey", box.isChecked()).commit();

		box = dialog.findViewById(ViewIds.boxTalkBack);
		game.preferences.edit().putBoolean("TalkBackKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.quickMovesBox);
		game.preferences.edit().putBoolean("QuickMovesKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.numbersBox);
		game.preferences.edit().putBoolean("BoardNumbersKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.boxShowBiggerFigures);
		game.preferences.edit().putBoolean("ShowBiggerFigures", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.boxMandatoryJumps);		
		game.preferences.edit().putBoolean("ForceJumps", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.autoDiceBox);		
		game.preferences.edit().putBoolean("AutoDiceKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.longMovesBox);
		game.preferences.edit().putBoolean("LongMovesKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.doublingCubeBox);
		game.preferences.edit().putBoolean("DoublingCubeKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.enableUndoBox);		
		// The box means enabled while the key means disabled, so the value is inverted;
		// createDialog inverts it back on load.
		game.preferences.edit().putBoolean("DisableUndoMove", !box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.playSoundsBox);
		game.preferences.edit().putBoolean("PlaySounds", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.highlightCellsBox);
		game.preferences.edit().putBoolean("HighlightCells", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.highlightHome);
		game.preferences.edit().putBoolean("HighlightHome", box.isChecked()).commit();
		
		// When single-player mode is locked the box is ignored and the game keeps its current
		// mode; otherwise the choice goes through game.setSinglePlayer rather than a key written
		// here.
		if(!game.isSinglePlayerLocked()) {
			box = dialog.findViewById(ViewIds.isSinglePlayerBox);
			game.setSinglePlayer(box.isChecked());
		}
		
		box = dialog.findViewById(ViewIds.showBoardFrameBox);
		game.preferences.edit().putBoolean("ShowBoardFrame", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.enableHintBox);
		game.preferences.edit().putBoolean("EnableHintKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.markLastMoveBox);
		game.preferences.edit().putBoolean("UseMarkLastMove", box.isChecked()).commit();

		box = dialog.findViewById(ViewIds.showAttackedPiecesBox);
		game.preferences.edit().putBoolean("UseShowAttackedPiecesKey", box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.boxFlipHorizontally);
		context.getSharedPreferences(fPreferences, Context.MODE_PRIVATE).edit()
		.putBoolean(fFlipHorizontally, box.isChecked()).commit();
		
		box = dialog.findViewById(ViewIds.boxFlipVertically);
		game.preferences.edit().putBoolean("FlipBoardVerticallyKey", box.isChecked()).commit();
		
		SeekBar seekBar = dialog.findViewById(ViewIds.difficultySeekBar);
		// The seek bar starts at zero, so difficultyMin is added back: with difficultyMin 1 and
		// progress 3 the stored value is 4.
		game.preferences.edit().putInt("DifficultyValue", 
				seekBar.getProgress() + game.difficultyMin).commit();
		
		if(game.boardSizeAvailable){
			
			seekBar = dialog.findViewById(ViewIds.boardSizeSeekBar);
			// Board size is stored as the raw progress with no offset, matching how createDialog
			// sets the bar from BoardSizeValue.
			game.preferences.edit().putInt("BoardSizeValue", seekBar.getProgress()).commit();
		}		
		
		// Skin numbers run from 1 and 0 means none chosen, so a 0 leaves the stored ChosenSkin
		// untouched.
		if(game.chosenSkin > 0){
			
			game.preferences.edit().putInt("ChosenSkin", game.chosenSkin).commit();
		}
		
		// The callback runs before dismiss, while the dialog and its views are still showing.
		if (listener != null) 
			listener.call(dialog);
		dialog.dismiss();
	}
}
