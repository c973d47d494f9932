package app.sudoku.ui;

import app.engine.history.Move;
import app.engine.game.Game;
import app.engine.history.MoveChain;

public class MoveHistory {

	public MoveChain history = null;
	
	/**
	 * Returns the first move and keeps a new MoveChain, built from the input, without that
	 * move; an empty sequence throws.
	 */
	public Move takeFirstMove(Game gameSession, MoveChain sequence) {

		history = new MoveChain(sequence);
		Move legalMove =  sequence.moves.get(0);

		history.moves.remove(0);
		
		return legalMove;
	}
}
