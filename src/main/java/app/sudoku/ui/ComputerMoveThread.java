/*
 * Plays the computer's turn on a background thread after a delay. scheduleMove starts a thread
 * only when canMove holds, and the thread checks canMove and whose turn it is again before moving.
 * A shared counter lets only the most recently started thread act.
 */
package app.sudoku.ui;

import app.games.mini.corners.GameController;
import app.game.model.SideColor;

import java.util.concurrent.atomic.AtomicInteger;

public class ComputerMoveThread extends Thread {

	public static final AtomicInteger threadCount = new AtomicInteger();

	public GameController game;

	@Override
	public void run() {

		// Each thread takes the next id; after the 4-second wait only the newest one moves, so
		// three quick schedules move once.
		int threadId = ComputerMoveThread.threadCount.incrementAndGet();

		try {
			sleep(4000);
		} catch (InterruptedException exc) {

			// An interruption is only printed; the thread then goes on to the id check as if the
			// wait had ended.
			exc.printStackTrace();
		}
		
		if (threadId == ComputerMoveThread.threadCount.get()) {
			playComputerMove();
		}
	}

	public ComputerMoveThread(GameController game) {
		super();

		this.game = game;
	}
	
	public static boolean canMove(GameController game) {
		
		// True when the player's color can move, or, while the game is not over, when either color
		// can. Because && binds tighter than ||, gameOver does not block the first case.
		boolean canMove = 
			game.session.canMove(game.getPlayer().color)
			|| !game.gameOver
				&& (game.session.canMove(SideColor.BLACK)
				|| game.session.canMove(SideColor.WHITE));
		
		return canMove;
	}

	public static void scheduleMove(GameController game) {

		if (canMove(game)) {
			
			ComputerMoveThread thread = new ComputerMoveThread(game);
			thread.start();
		}
	}

	public void playComputerMove() {

		if (canMove(game)) {

			if (game.session.currentPlayer != game.getHumanPlayer()) {

				game.listener.onComputerMove();

				game.boardView.clearMarks();

				game.session.currentPlayer.makeMove();
				
				game.session.playForColor(game.session.currentPlayer.color);
				
				if (!game.isBusy()) {
					game.refreshMarks(null);
				}
				
				if (game.settings.isUiRefreshNeeded()) {

					game.statusView.showMessage("-");

					// The invalidate is posted to the UI thread because this code runs on the
					// worker thread.
					game.statusView.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							game.boardView.invalidate();
						}
					});
				}
			}
		}
	}
}
