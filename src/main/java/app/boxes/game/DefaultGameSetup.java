/*
 * Configures GameSettings for an offline single-player boxes game: difficulty 0 to 4 with default
 * 3, ratings, online play and options disabled, and two square skins described as red and blue.
 */
package app.boxes.game;

import android.app.Activity;

import app.game.dialog.Game;
import app.game.dialog.GameSettings;
import app.game.dialog.SessionData;

import elmelio.corners.mini.R;

public class DefaultGameSetup extends GameSettings
{
	public DefaultGameSetup(Activity activity)
	{
		super(activity);

		ratingEnabled = false;

		singlePlayer = true;
		defaultLevel = 3;

		difficultyMin = 0;
		gameType = 0;

		difficultyMax = 4;
		enabled = true;

		skinAImage = R.drawable.first_square;
		skinADesc = R.string.term_new_game_red;

		skinBImage = R.drawable.second_square;
		skinBDesc = R.string.term_new_game_blue;

		Game.onlineEnabled = false;
		optionsEnabled = false;
	}

	@Override
	public void onSession(SessionData oldData) {}
}
