package app.sudoku.ui;

import app.games.mini.corners.GameController;
import app.dialog.MarkState;
import app.engine.history.Move;
import app.engine.history.MoveHistory;
import app.engine.board.Position;

/**
 * Rebuilds the board marks for the given square, where null means no selection, then repaints;
 * does nothing without a session.
 */
public class BoardRefreshTask implements Runnable {

	public final GameController controller;
	public final Position square;

	@Override
	public void run() {

		GameController sudokuBoard = controller;
		Position square = this.square;
		
		if (sudokuBoard.session != null) {

			// Marks are cleared first so every run redraws them from scratch.
			sudokuBoard.boardView.clearMarks();

			if (sudokuBoard.settings.isMarkingEnabled()) {

				// The last move is marked only with no selection, while the controller is not busy
				// and the move log is non-empty.
				if (sudokuBoard.settings.isLastMoveShown() && (square == null)
						&& !sudokuBoard.isBusy()) {

					MoveHistory history = sudokuBoard.session.moveLog;
					
					if (history != null
							&& history.size() > 0) {
						
						Move hint = (Move) history
								.lastMoves(1).get(0);

						sudokuBoard.boardView.mark(hint.from, MarkState.Exclusive);
						sudokuBoard.boardView.mark(hint.to, MarkState.Exclusive);
					}
				}
			
			if (sudokuBoard.settings.usesSequences()) {
				
				for (Move sequence : sudokuBoard.session.sequences) {

					// A sequence is matched by its first move's start; on a match its start and
					// final destination become Selected, otherwise its start is marked Possible.
					if (square != null && sequence.from.sameAs(square)) {

						sudokuBoard.boardView.mark(square, MarkState.Selected);
						sudokuBoard.boardView.mark(
								sequence.to,
								MarkState.Selected);
					} else {

						sudokuBoard.boardView.mark(sequence.from,
                                MarkState.Possible);
					}
				}
			} else {

				for (Move move : sudokuBoard.session.sequences) {

					if (square != null && move.from.sameAs(square)) {

						sudokuBoard.boardView.mark(square, MarkState.Selected);
						sudokuBoard.boardView.mark(move.to, MarkState.Selected);
					} else {

						sudokuBoard.boardView.mark(move.from, MarkState.Possible);
					}
				}
			}
			
			// With exactly one legal move, both its ends are marked and selectedSquare is set
			// without waiting for a tap.
			if (sudokuBoard.session.sequences.size() == 1) {

				sudokuBoard.selectedSquare = sudokuBoard.session
						.sequences.get(0).from;
				
                sudokuBoard.boardView
                        .mark(sudokuBoard.session.sequences.get(0).from, MarkState.Selected);
                sudokuBoard.boardView
                        .mark(sudokuBoard.session.sequences.get(0).to, MarkState.Selected);
			} else {

				// true when every legal move starts from the same square
				boolean onlyOnePiece = true;
				Position pieceSquare = null;

				for (Move move : sudokuBoard.session.sequences) {

					if (pieceSquare == null) {

						pieceSquare = move.from;
					} else if (!pieceSquare.sameAs(move.from)) {

						onlyOnePiece = false;
						break;
					}
				}

				// pieceSquare stays null when there are no legal moves, so nothing is
				// auto-selected then.
				if (onlyOnePiece && pieceSquare != null) {

					sudokuBoard.selectedSquare = sudokuBoard.session.sequences.get(0).from;
					sudokuBoard.boardView
                            .mark(sudokuBoard.session.sequences.get(0).from,
                            MarkState.Selected);
					
					if (sudokuBoard.settings.usesSequences()) {

						for (Move sequence : sudokuBoard.session.sequences) {

							sudokuBoard.boardView.mark(
								sequence.to,
								MarkState.Selected);
						}
					} else {
						
						for (Move move : sudokuBoard.session.sequences) {
							
							sudokuBoard.boardView.mark(move.to, MarkState.Selected);
						}

					}
				}
			}
			} else {

				// With marking disabled, only the tapped square is highlighted.
				if (square != null) {

					sudokuBoard.boardView.mark(square, MarkState.Selected);
				}
			}

			sudokuBoard.boardView.invalidate();
		}
	}

    public BoardRefreshTask(GameController sudokuBoard, Position square) {

        this.controller = sudokuBoard;
        this.square = square;
    }
}
