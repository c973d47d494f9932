/*
 * Multiplayer match that sends achievement ids when a game starts and submits leaderboard scores
 * when it finishes, all taken from the game's statistics. The parent receives 30000 as its third
 * constructor argument, and getMaxScore reports 100.
 */
package app.sudoku.ui;

import app.game.dialog.GameSettings;
import app.chat.data.OnlineInfo;
import app.chat.ui.ActionCallback;
import app.chat.ui.GameActivity;
import app.chat.ui.MatchListener;
import app.chat.ui.MultiplayerMatch;

import elmelio.corners.mini.R;

public class AchievementsLeaderboard 
extends MultiplayerMatch 
implements g.b.b.e.i.m.d.d, g.b.b.e.i.m.d.a, g.b.b.e.i.m.d.e_2, g.b.b.e.i.m.b, ActionCallback, MatchListener {

	@Override
	public void onGameStart() {

		if (game.getStatistics().gamesPlayed() > 10) {

			activity.sendGameData(activity.getString(R.string.achievement_beginner));
		}

		if (game.getStatistics().wins > 20) {

			activity.sendGameData(activity.getString(R.string.achievement_advanced_player));
		}

		if (game.getStatistics().gamesPlayed() > 50) {

			activity.sendGameData(activity.getString(R.string.achievement_experienced_player));
		}

		if (game.getStatistics().gamesPlayed() > 50 && game.getStatistics().rating() >= 2.0) {

			activity.sendGameData(activity.getString(R.string.achievement_strong_player));
		}

		if (game.getStatistics().gamesPlayed() > 200 && game.getStatistics().rating() >= 3.0) {

			activity.sendGameData(activity.getString(R.string.achievement_profesional_player));
		}
	}

	@Override
	public void onGameFinished()  {

		OnlineInfo score =
		game.getStatistics();

		if (score.totalScore() > 0) {

			String leaderboardId = activity
					.getString(R.string.leaderboard_leaders_by_score);
			activity.submitScore(leaderboardId, score.totalScore());
		}

		if (game.getSponsorScore() > 0) {

			String leaderboardId = activity
					.getString(R.string.leaderboard_sponsors);
			activity.submitScore(leaderboardId, game.getSponsorScore());
		}

		if (score.wins > 0) {

			String leaderboardId = activity.getString(R.string.leaderboard_wins);
			activity.submitScore(leaderboardId, score.wins);
		}

		if (score.gamesPlayed() > 0) {

			String leaderboardId = activity.getString(R.string.leaderboard_games);
			activity.submitScore(leaderboardId, score.gamesPlayed());
		}
	}

	public AchievementsLeaderboard(GameActivity activity,
			GameSettings sudokuBoard) {

		super(activity, sudokuBoard, 30000);
	}
	
	@Override
	public int getMaxScore() {
		
		return 100;
	}
}
