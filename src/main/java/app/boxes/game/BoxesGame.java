/*
 * Runs a dots-and-boxes match on an Android board view. setUpGame builds a fresh GameState, either
 * new or rebuilt from the saved-game string, makes this object the view's listeners, and then
 * either enables the dots for the user or starts the computer. The computer's move is chosen on a
 * background thread and applied on the UI thread with view.post. checkGameEnd then decides whether
 * play stops, the computer moves again or switchTurn hands over. Each computer move is snapshotted
 * with recordMove so that undoTurn can rebuild the board from the history.
 */
package app.boxes.game;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.game.model.Cell;
import app.game.model.Cluster;
import app.game.model.Edge;
import app.game.model.MoveFinder;
import app.core.model.PlayerStats;
import app.game.model.SideColor;
import app.core.model.StatsData;
import app.chat.ui.ResultsDialogBuilder;
import app.dialog.ActionCallback;
import app.dialog.HintDialog;
import app.dialog.SoundIds;
import app.dialog.SoundPlayer;
import app.dots.DotSelectListener;
import app.dots.Listener;
import app.dots.RotatingIndicator;
import app.ui.game.BaseGame;
import app.ui.game.GameControl;
import app.game.dialog.GameSettings;
import app.game.dialog.NewGameDialog;
import app.game.dialog.ResultsDialog;
import app.game.dialog.SessionData;
import app.game.dialog.SideColorListener;
import app.util.Duration;
import app.util.StringUtil;
import app.util.Stopwatch;
import app.util.Ticker;

import java.util.ArrayList;
import java.util.List;

import elmelio.corners.mini.R;
import elmelio.corners.mini.boxes.BoxesBoardView;
import elmelio.ui.dots.DotDraw;

public class BoxesGame extends BaseGame implements DotSelectListener, View.OnTouchListener, Listener, GameControl
{
	public BoxesBoardView boardView;

	public RotatingIndicator hudView;

	@Override
	public int getVariant()
	{
		return 0;
	}

	/**
	 * Replaced by a new object on every setUpGame call, and a pending computer move is dropped
	 * when its captured state is no longer this object.
	 */
	public GameState gameState;

	public BoxesGame(Context parent, BoxesBoardView boardView_, RotatingIndicator hudView_, GameSettings settings_, ActionCallback callback_)
	{
		boardView = null;

		gameState = null;

		soundPlayer = new SoundPlayer(parent, settings_);
		settings = settings_;
		context = parent;

		boardView = boardView_;
		hudView = hudView_;

		callback = callback_;
	}

	public GameSettings settings;

	@Override
	public boolean isUserTurn()
	{
		// In two-player games nothing ever sets waitingForOpponent, so this is the same as
		// isGameRunning.
		return isGameRunning() && gameState != null && ! gameState.waitingForOpponent;
	}

	@Override
	public boolean isGameRunning()
	{
		return gameState != null && gameState.running && ! gameState.isGameOver();
	}

	public void undoTurn()
	{
		GameState state = gameState;

		// Needs at least two snapshots and, against the computer, only runs on the user's turn.
		// The two removals take back the computer's reply and the user's move, so five snapshots
		// become three and the board is rebuilt from the third.
		if(state.running && state.history.edgeSnapshots.size() > 1
				&& (state.vsComputer && ! state.waitingForOpponent || ! state.vsComputer))
		{
			state.history.undoLastMove();
			state.history.undoLastMove();

			MoveHistory history = state.history;

			String edgesString = null;
			String clustersString = null;

			// With exactly two snapshots both are removed, and null strings reach BoardState.
			if(history.edgeSnapshots.size() > 0)
			{
				edgesString = history.edgeSnapshots.get(history.edgeSnapshots.size() - 1);
			}

			if(history.boxSnapshots.size() > 0)
			{
				clustersString = history.boxSnapshots.get(history.boxSnapshots.size() - 1);
			}

			// rebuild the board from the last remaining recorded position
			state.board = new BoardState(state.board.width, state.board.height, edgesString, clustersString);
			state.solver = new MoveFinder(state.board);
		}

		// The view is redrawn even when the undo was refused.
		boardView.setPuzzle(gameState.board);
		boardView.disableDots(gameState.board.getIndependentPoints());
		boardView.refresh();

		updateScore();
	}

	@Override
	public boolean isPaused()
	{
		return false;
	}

	@Override
	public SessionData getSessionData()
	{
		return null;
	}

	public void onIdle() {}

	public void onDotSelected(Cell cell, DotDraw dotDraw)
	{
		throw new RuntimeException("Not implemented");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// A touch with no running game opens the new-game colour dialog and consumes the event.
		// Returning false leaves the touch to the view.
		if(gameState == null || ! gameState.running)
		{
			try
			{
				startNewGame(true);

				return true;
			}
			catch (Exception e)
			{
				e.printStackTrace();

				return false;
			}
		}

		// During the computer's turn the touch is consumed with a sound and a toast, so no edge
		// can be placed.
		if(gameState != null && gameState.vsComputer && gameState.waitingForOpponent)
		{
			soundPlayer.playSound(soundPlayer.loadDropSound(), 1.0f);

			Toast.makeText(context, settings.getString(R.string.term_toast_not_your_turn), Toast.LENGTH_SHORT).show();

			return true;
		}

		return false;
	}

	@Override
	public void startGame()
	{
		try
		{
			// A saved game counts only if it is non-empty and contains '#', the same test as
			// GameState.hasSavedGame. Without one nothing starts until the first touch.
			boolean noSavedGame = (StringUtil.isEmpty(settings.getSavedGame()) || !settings.getSavedGame().contains("#"));

			if(! noSavedGame)
			{
				setUpGame(noSavedGame);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void startNewGame(boolean forceNew)
	{
		boolean shouldSelectColor = true;

		if(! forceNew)
		{
			// Without forceNew the colour dialog appears only when there is no saved game to
			// resume.
			shouldSelectColor = StringUtil.isEmpty(settings.getSavedGame()) || !settings.getSavedGame().contains("#");
		}

		if(shouldSelectColor)
		{
			NewGameDialog.showNewGame(context, settings, true, new SideColorListener()
			{
				@Override
				public void onColorChosen(SideColor sideColor)
				{
					settings.setUserWhite(sideColor == SideColor.WHITE);

					try
					{
						BoxesGame.this.setUpGame(true);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}, null, null);
		}
		else
		{
			setUpGame(false);
		}
	}

	@Override
	public void setUpGame(boolean newGame)
	{
		if(settings.getLaunchCount() == 1)
		{
			HintDialog.showDontShowAgain(context, settings, "using_hint", R.drawable.using_hint, R.string.term_tap_to_connect_dots, false, false);
		}

		// A fresh state makes any in-flight computer thread discard its result.
		gameState = new GameState(this);

		GameState state = gameState;

		// Index 2 becomes a 6x6 board in createBoard, and online games keep it.
		int boardSize = 2;

		if(newGame)
		{
			state.history.clearMoves();

			// online games always use the fixed board size
			if(! settings.isOnlineGame())
			{
				// The stored index goes through createBoard: 0 gives 4x4, 1 gives 5x5, 2 gives 6x6
				// and any other value 7x7.
				boardSize = settings.prefs.getInt("BoardSizeValue", settings.boardSizeDefault);
			}

			state.board = state.createBoard(boardSize);
			state.solver = new MoveFinder(state.board);

			state.vsComputer = settings.isSinglePlayer() || settings.isOnlineGame();

			state.userColor = (settings.prefs.getBoolean("MyCheckersAreWhites", true)
					? SideColor.WHITE
					: SideColor.BLACK);

			// White always moves first, so a user playing Black against the computer waits for its
			// opening move.
			state.turnColor = SideColor.WHITE;

			if(state.userColor == state.turnColor)
			{
				state.waitingForOpponent = false;
			}
			else if(state.vsComputer)
			{
				state.waitingForOpponent = true;
			}

			state.running = true;

			hudView.timer.start(0L);
		}
		else if(state.hasSavedGame())
		{
			state.history.clearMoves();

			state.running = true;

			// The remaining saved values restore mode, sides, the clock and whose turn it is, so
			// the computer resumes only if the saved turn was not the user's.
			state.vsComputer = settings.prefs.getBoolean("SavedGameIsSinglePlayer", true);
			state.userColor = settings.isSavedUserWhite() ? SideColor.WHITE : SideColor.BLACK;

			hudView.timer.start(settings.getSavedTime());
			state.turnColor = settings.isSavedTurnWhite() ? SideColor.WHITE : SideColor.BLACK;

			state.waitingForOpponent = state.vsComputer && state.turnColor != state.userColor;

			// The saved index plus 4 gives the side length, matching createBoard for indexes 0 to
			// 2, so a stored 1 gives a 5x5 board.
			int savedBoardSize = settings.prefs.getInt("SavedBoardSizeValue", 1) + 4;

			// The saved string holds edges, then boxes, split at ';', and a missing boxes part
			// becomes empty.
			String[] tokens = settings.getSavedGame().split(";");

			String edgesString = tokens.length < 1 ? "" : tokens[0];
			String clustersString = tokens.length >= 2 ? tokens[1] : "";

			state.board = new BoardState(savedBoardSize, savedBoardSize, edgesString, clustersString);
			state.solver = new MoveFinder(state.board);
		}

		boardView.setPuzzle(gameState.board);
		boardView.listener = this;
		boardView.touchListener = this;
		boardView.controller = this;

		soundPlayer.playSound(soundPlayer.loadSound(SoundIds.sound_new), 1.0f);

		// When the computer moves first, it refreshes the dots itself after its move.
		if(!gameState.waitingForOpponent)
		{
			boardView.disableDots(gameState.board.getIndependentPoints());
			boardView.refresh();
		}
		else
		{
			startComputerTurn();
		}

		notifyCallback();

		updateScore();

		Toast.makeText(context, R.string.term_toast_game_started, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean canUndo(int moveLength)
	{
		if(gameState != null && gameState.running && ! gameState.isGameOver())
		{
			MoveHistory history = gameState.history;

			// For moveLength 1 this needs two snapshots, the same minimum undoTurn checks.
			if(history != null && history.edgeSnapshots.size() > moveLength)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public void notifyCallback()
	{
		if(callback != null)
		{
			callback.onReady();
		}
	}

	public void startComputerTurn()
	{
		// Guards the recursive call made after the computer completes a box.
		if(!gameState.waitingForOpponent)
		{
			return;
		}

		// One thread per computer move keeps the solver off the UI thread.
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final GameState state = gameState;
				final BoxesBoardView view = boardView;

				Stopwatch sw = new Stopwatch();

				sw.start(0L);

				// The 500 ms pause counts toward the minimum. If the search then takes 200 ms, 700
				// ms have passed and another 300 ms is slept.
				Ticker.sleep(500L);

				Edge move = state.solver.chooseMove(settings.getLevel());

				sw.stop();

				// the computer's move takes at least one second
				if(sw.getElapsed().millis < 1000L)
				{
					Ticker.sleep(1000L - sw.getElapsed().millis);
				}

				// Views change only on the UI thread, so the move is applied there.
				view.post(new Runnable()
				{
					@Override
					public void run()
					{
						if(state == gameState) // game has not been restarted meanwhile
						{
							List<Cluster> clusters = new ArrayList<Cluster>();

							if(move != null)
							{
								// Returns the clusters this edge closed, credited to the side
								// whose turn it is.
								clusters = gameState.board.addEdgeAndBoxes(move, gameState.turnColor);

								view.addConnection(move, true);
								for (Cluster cluster : clusters)
								{
									view.addBox(cluster, true);
								}

								gameState.recordMove();
								view.disableDots(BoxesGame.this.gameState.board.getIndependentPoints());
								// An empty list clears any dot selection left on the view.
								view.updateDots(new ArrayList<>());

								soundPlayer.playSound(soundPlayer.loadConnectSound(), 1.0f);
							}

							updateScore();

							// A completed box keeps waitingForOpponent true and the computer moves
							// again. Otherwise switchTurn flips the flag and the user plays.
							if(! checkGameEnd())
							{
								// a completed box gives the computer another move
								if(clusters.size() > 0)
								{
									startComputerTurn();
								}

								if(clusters.size() == 0)
								{
									boardView.startPulse();

									switchTurn();
								}
							}
						}
					}
				});
			}
		});

		thread.start();
	}

	public final void updateScore()
	{
		// Both shares are of all boxes, White on the left and Black on the right whatever side the
		// user holds. For example, 7 of 25 boxes shows 28 %.
		double myPoints = (double)gameState.board.countBoxes(SideColor.WHITE)
				* 100
				/ gameState.board.getBoxCount();

		double oppPoints = (double)gameState.board.countBoxes(SideColor.BLACK)
				* 100
				/ gameState.board.getBoxCount();

		hudView.setTexts(Math.round(myPoints) + " %", Math.round(oppPoints) + " %");

		if (gameState.turnColor == SideColor.WHITE)
		{
			hudView.setSide(RotatingIndicator.Side.Left);
		}
		else
		{
			hudView.setSide(RotatingIndicator.Side.Right);
		}
	}

	public final void switchTurn()
	{
		// Only computer games toggle waitingForOpponent, so in two-player mode control passes to
		// whoever holds the device next.
		gameState.turnColor = gameState.turnColor.opposite();

		updateScore();

		if(gameState.vsComputer)
		{
			gameState.waitingForOpponent = ! gameState.waitingForOpponent;
		}

		if(gameState.waitingForOpponent)
		{
			boardView.updateDots(new ArrayList<>());

			startComputerTurn();
		}
		else
		{
			boardView.refresh();
		}
	}

	@Override
	public void resetGame()
	{
		// Starting then stopping the timer at 0 zeroes the clock. The board stays as it is, but
		// the game no longer counts as running.
		hudView.reset();

		hudView.timer.start(0L);
		hudView.timer.stop();

		if(gameState != null)
		{
			gameState.running = false;
			gameState.history.clearMoves();
		}

		notifyCallback();
	}

	/**
	 * Returns false while play continues. The first two branches need a computer game and compare
	 * the user's boxes with the opponent's. Ties and two-player results fall through to the colour
	 * comparison below.
	 */
	public final boolean checkGameEnd()
	{
		if(! gameState.isGameOver())
		{
			return false;
		}

		hudView.stop();

		gameState.running = false;

		if(gameState.vsComputer
			&& gameState.board.countBoxes(gameState.userColor)
			< gameState.board.countBoxes(gameState.userColor.opposite()))
		{
			if(gameState.vsComputer)
			{
				// Losses are recorded with zero time, and only wins keep the elapsed clock.
				reportResult(false, false, 0L);
			}

			soundPlayer.playSound(soundPlayer.loadLostSound(), 1.0f);

			int messageId = (settings.isOnlineGame() ? R.string.term_message_opponent_win : R.string.term_message_computer_wins);

			boardView.post(ResultsDialogBuilder.buildRunnable(context, null, settings, messageId, true));

			notifyCallback();
			settings.onGameOver();

			return true;
		}

		if(gameState.vsComputer
			&& gameState.board.countBoxes(gameState.userColor)
			> gameState.board.countBoxes(gameState.userColor.opposite()))
		{
			if(gameState.vsComputer)
			{
				reportResult(false, true, hudView.timer.getElapsed().millis);
			}

			soundPlayer.playSound(soundPlayer.loadWin2Sound(), 1.0f);

			boardView.post(ResultsDialogBuilder.buildRunnable(context, null, settings, R.string.term_message_you_won, false));

			notifyCallback();
			settings.onGameOver();

			return true;
		}

		// Reached in a computer game only on a tie, so stats are reported here as a draw.
		if(gameState.board.countBoxes(SideColor.BLACK) == gameState.board.countBoxes(SideColor.WHITE))
		{
			if(gameState.vsComputer)
			{
				reportResult(true, false, 0L);
			}

			soundPlayer.playSound(soundPlayer.loadDrawSound(), 1.0f);

			boardView.post(ResultsDialogBuilder.buildRunnable(context, null, settings, R.string.term_message_draw, false));
		}
		else
		{
			soundPlayer.playSound(soundPlayer.loadDropSound(), 1.0f);

			// In two-player games more Black boxes shows the blue-won message and more White boxes
			// the red-won message.
			if(gameState.board.countBoxes(SideColor.BLACK) > gameState.board.countBoxes(SideColor.WHITE))
			{
				boardView.post(ResultsDialog.createResults(context, settings, R.string.term_message_blue_won));
			}
			else if(gameState.board.countBoxes(SideColor.BLACK) < gameState.board.countBoxes(SideColor.WHITE))
			{
				boardView.post(ResultsDialog.createResults(context, settings, R.string.term_message_red_won));
			}
			else if(gameState.board.countBoxes(SideColor.BLACK) == gameState.board.countBoxes(SideColor.WHITE))
			{
				boardView.post(ResultsDialog.createResults(context, settings, R.string.term_message_draw));
			}
		}

		notifyCallback();

		settings.onGameOver();

		return true;
	}

	@Override
	public void showCountdown(int secondsRemained)
	{
		// 0 shows "-", over 30 shows nothing, and 1 to 30 shows the number with a heartbeat at
		// volume 3.0.
		if(secondsRemained == 0)
		{
			hudView.setText("-");
		}

		else if(secondsRemained > 30)
		{
			hudView.setText("");
		}
		else
		{
			hudView.setText("" + secondsRemained);

			soundPlayer.playSound(soundPlayer.loadSound(SoundIds.sound_heartbeat), 3.0f);
		}
	}

	public void reportResult(boolean isDraw, boolean userWon, long time)
	{
		try
		{
			StatsData statsData = settings.getStats();

			// Stats slots count from 1 at the lowest difficulty. With difficultyMin 0, level 3
			// uses slot 4.
			int statsId = settings.getLevel() - settings.difficultyMin + 1;

			PlayerStats playerStats = statsData.forNumber(statsId);

			// The rating change is zeroed before the result is added.
			settings.getRatingInfo().delta = 0.0f;

			PlayerStats.Result result;
			Duration elapsedTime;

			if(isDraw)
			{
				result = PlayerStats.Result.Draw;
				elapsedTime = new Duration(0L);
			}
			else if(userWon)
			{
				result = PlayerStats.Result.Win;
				elapsedTime = new Duration(time);
			}
			else
			{
				result = PlayerStats.Result.Lost;
				elapsedTime = new Duration(0L);
			}

			playerStats.addResult(result, elapsedTime, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
