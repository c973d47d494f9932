/*
 * Abstract base for a game engine over a shared Board. Subclasses generate moves, judge results
 * and group moves into chains. This class plays and reverts chains step by step and finds moves by
 * their endpoints.
 */
package app.game.engine;

import app.engine.board.Position;
import app.engine.game.GameResult;
import app.game.model.SideColor;
import app.engine.history.MoveHistory;
import app.engine.history.MoveChain;
import app.engine.board.Board;
import app.engine.history.Move;
import app.engine.history.MoveContext;
import app.engine.board.Square;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GameEngine {

	public Board state;

	/**
	 * A null board is rejected here, so the other methods can use state without a null check.
	 */
	public GameEngine(Board state) throws Exception {
		if (state == null)
			throw new Exception("Argument exception");
		this.state = state;
	}

	/**
	 * Steps the position counter back by one; movesLeft is only given back while it is
	 * non-negative, so a negative value stays as it is.
	 */
	public void undoMove() {
		state.position--;
		if (state.movesLeft >= 0)
			state.movesLeft++;
	}

	public abstract List<Move> getPossibleMoves(SideColor side, Square filter, MoveContext context);

	public List<Move> getMovesFor(Move captureMove) {
		return this.collectMoves(captureMove, true);
	}

	public List<Move> collectMoves(Move m, boolean generate) {
		return null;
	}

	public abstract GameResult getResult(List<Move> list, SideColor side, MoveHistory history);

	public abstract List<MoveChain> getGroups(SideColor side);

	/**
	 * Plays a chain on the board, step by step.
	 */
	@SneakyThrows
	public void applyGroup(MoveChain chain) {
		// Lombok's SneakyThrows lets this checked Exception escape without a throws clause.
		if (chain == null)
			throw new Exception("Argument exception");
		for (Move move : chain.moves) {
			this.collectMoves(move, false);
		}

	}

	/**
	 * Takes a step back on the board.
	 */
	public void revertMove(Move move) {
	}

	/**
	 * Takes a chain back, last step first.
	 */
	@SneakyThrows
	public void revertGroup(final MoveChain chain) {
		if (chain == null || chain.moves.size() == 0)
			throw new Exception("Argument exception");
		// Copies the list before reversing so the chain's own move order is left untouched; for
		// moves a, b, c this reverts c, then b, then a.
		List<Move> moves = new ArrayList<Move>(chain.moves);
		Collections.reverse(moves);

		for (Move m : moves) {
			this.revertMove(m);
		}
	}

	/**
	 * Returns the first move whose endpoints both match, or null when none does, so list order
	 * decides between duplicates.
	 */
	public Move findMatchingMove(List<Move> moves, Position from,
			final Position to) {
		for (Move m : moves) {
			if (m.from.matches(from) && m.to.matches(to)) {
				return m;
			}
		}
		return null;
	}
}
