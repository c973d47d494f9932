/*
 * Takes the first move from the controller's moveHistory chain and replays it when it is legal.
 * With no stored move, it instead refreshes the marks, or lets the computer move when it is the
 * computer's turn.
 */
package app.sudoku.ui;

import app.games.mini.corners.GameController;
import app.engine.history.Move;
import app.util.Callback;

public class UndoClickListener implements Callback {

	public final GameController game;

	@Override
	public void call(Object mock) {

		Move undoneMove = null;

		if (game.moveHistory.history != null && game.moveHistory.history.moves.size() != 0) {

			undoneMove = game.moveHistory.history.moves.get(0);
		}

		if (undoneMove == null) {

			// Without a computer player the marks are refreshed with no selection. With one, the
			// computer plays only when the current player is not the human.
			if (!game.hasComputerPlayer()) {

				game.refreshMarks(null);
			} else {

				if (game.hasComputerPlayer() && game.session.currentPlayer != game.getHumanPlayer()) {

					game.boardView.clearMarks();
					
					game.session.currentPlayer.makeMove();
					
					game.session.playForColor(game.session.currentPlayer.color);
					
					if (!game.isBusy()) {
						game.refreshMarks(null);
					}
				}
			}
		} else {
			try {

				// The move leaves the history and is applied only when legal; exceptions are
				// printed and swallowed.
				if (game.session.isLegalMove(undoneMove.from, undoneMove.to)) {

					game.moveHistory.history.moves.remove(0);
					game.applyMove(undoneMove);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public UndoClickListener(GameController game) {
		
		this.game = game;
	}
}
