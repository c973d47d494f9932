package app.sudoku.ui;

import app.draughts.game.GameMove;
import draughts.game.GameSession;
import app.draughts.game.MoveSequence;

public class MoveHistory {

	public MoveSequence history = null;
	
	/**
	 * Returns the first move and keeps a new MoveSequence, built from the input, without that
	 * move; an empty sequence throws.
	 */
	public GameMove takeFirstMove(GameSession gameSession, MoveSequence sequence) {

		history = new MoveSequence(sequence);
		GameMove legalMove =  sequence.moves.get(0);

		history.moves.remove(0);
		
		return legalMove;
	}
}
