/*
 * Settings for this corners game: after super runs, the constructor overwrites the parent's
 * defaults, including static BoardOptions flags seen by every user of BoardOptions. onSession does
 * nothing.
 */
package app.sudoku.ui;

import android.app.Activity;

import app.dialog.board.BoardOptions;
import app.game.dialog.GameSettings;
import app.game.dialog.SessionData;

public class CornersSettings extends GameSettings {
    public CornersSettings(Activity context) {
        super(context);
        
		BoardOptions.ANIMATE_MOVES = true; 
		soundEnabled = true; 
		loadBackgroundImage = false;
		BoardOptions.SHOW_PIECE_MOVEMENTS_DURING_EXECUTING_TURN = true;
		BoardOptions.HIGHLIGHT_CAPTURES = true;
        startPosition = 0;
        defaultLevel = 3;
        skinADesc = elmelio.corners.mini.R.string.term_new_game_white;
        skinBDesc = elmelio.corners.mini.R.string.term_new_game_black;
        skinBImage = elmelio.corners.mini.R.drawable.ch_black_big;
        skinAImage = elmelio.corners.mini.R.drawable.ch_white_big;
        movementMode = 4;
        fastAi = true;
        showLastMove = true;
        showMoveHints = true;
        boardSizeAvailable = false;

    }

    @Override
    public void onSession(SessionData sessionData) {}

    @Override
    public boolean isTouchExplorationActive() {
        // Touch exploration counts as active only when an accessibility manager exists and both it
        // and touch exploration are enabled; a null manager gives false.
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }
}
