package app.boxes.game;

import android.app.Activity;

import app.ui.game.Game;
import app.ui.game.GameSettings;
import app.game.dialog.SessionData;

import elmelio.corners.mini.R;

/**
 * Offline single-player settings with levels 0 to 4, starting at 3, and a choice of side colour.
 */
public class DefaultGameSetup extends GameSettings
{
	public DefaultGameSetup(Activity activity)
	{
		super(activity);

		ratingEnabled = false;

		singlePlayer = true;
		defaultLevel = 3;

		minLevel = 0;
		gameType = 0;

		maxLevel = 4;
		sideColorsEnabled = true;

		firstSideIcon = R.drawable.first_square;
		firstSideTitle = R.string.term_new_game_red;

		secondSideIcon = R.drawable.second_square;
		secondSideTitle = R.string.term_new_game_blue;

		// This is a static flag, so it applies to every game and not just this setup.
		Game.onlineEnabled = false;
		optionsEnabled = false;
	}

	@Override
	public void restoreSession(SessionData oldData) {}
}
