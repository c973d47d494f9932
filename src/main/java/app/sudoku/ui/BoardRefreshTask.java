/*
 * Rebuilds the board marks from the controller's session. It clears them, may mark the last move,
 * marks legal moves relative to the given square, and auto-selects when every legal move starts
 * from one square, then invalidates the view. Nothing happens when there is no session.
 */
package app.sudoku.ui;

import app.games.mini.corners.GameController;
import app.dialog.MarkState;
import app.engine.history.Move;
import app.engine.history.MoveHistory;
import app.engine.board.Position;

public class BoardRefreshTask implements Runnable {

	public final GameController controller;
	public final Position square;

	@Override
	public void run() {

		if (controller.session != null) {

			controller.boardView.clearMarks();

			// With marking disabled, only the given square is marked Selected, and only if there
			// is one.
			if (controller.settings.isMarkingEnabled()) {

				// The last move is marked only with no selection, while the controller is not busy
				// and the move log is non-empty.
				if (controller.settings.isLastMoveShown() && (square == null)
						&& !controller.isBusy()) {

					MoveHistory history = controller.session.moveLog;
					
					if (history != null
							&& history.size() > 0) {
						
						Move hint = history
								.lastMoves(1).get(0);

						controller.boardView.mark(hint.from, MarkState.Exclusive);
						controller.boardView.mark(hint.to, MarkState.Exclusive);
					}
				}
			
			// A move is matched by its start; on a match its start and destination become
			// Selected, otherwise its start is marked Possible.
			for (Move move : controller.session.sequences) {

				if (square != null && move.from.sameAs(square)) {

					controller.boardView.mark(square, MarkState.Selected);
					controller.boardView.mark(move.to, MarkState.Selected);
				} else {

					controller.boardView.mark(move.from, MarkState.Possible);
				}
			}
			
			// With a single legal move, its start becomes the controller's selectedSquare and both
			// ends are marked Selected. These calls come after the loop above, which marked that
			// start Possible when no square was given.
			if (controller.session.sequences.size() == 1) {

				controller.selectedSquare = controller.session
						.sequences.get(0).from;
				
                controller.boardView
                        .mark(controller.session.sequences.get(0).from, MarkState.Selected);
                controller.boardView
                        .mark(controller.session.sequences.get(0).to, MarkState.Selected);
			} else {

				// true when every legal move starts from the same square
				boolean onlyOnePiece = true;
				Position pieceSquare = null;

				for (Move move : controller.session.sequences) {

					if (pieceSquare == null) {

						pieceSquare = move.from;
					} else if (!pieceSquare.sameAs(move.from)) {

						onlyOnePiece = false;
						break;
					}
				}

				// pieceSquare stays null only when there are no legal moves, so an empty list
				// selects nothing. For moves a→b and a→c, a is selected and b and c are both
				// marked Selected.
				if (onlyOnePiece && pieceSquare != null) {

					controller.selectedSquare = controller.session.sequences.get(0).from;
					controller.boardView
                            .mark(controller.session.sequences.get(0).from,
                            MarkState.Selected);
					
					for (Move move : controller.session.sequences) {
						
						controller.boardView.mark(move.to, MarkState.Selected);
					}
				}
			}
			} else {

				if (square != null) {

					controller.boardView.mark(square, MarkState.Selected);
				}
			}

			controller.boardView.invalidate();
		}
	}

    /**
     * A null square means nothing is selected, and only then can the last move be marked.
     */
    public BoardRefreshTask(GameController controller, Position square) {

        this.controller = controller;
        this.square = square;
    }
}
