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

	public GameEngine(Board s) throws Exception {
		if (s == null)
			throw new Exception("Argument exception");
		this.state = s;
	}

	public void undoMove() {
		Board h = this.state;

		h.position--;
		if (h.movesLeft >= 0)
			h.movesLeft++;
	}

	public abstract List<Move> getPossibleMoves(SideColor side, Square filter, MoveContext context);

	public List<Move> getMovesFor(Move captureMove) {
		return this.collectMoves(captureMove, true);
	}

	public List<Move> collectMoves(Move m, boolean generate) {
		return null;
	}

	public abstract GameResult getResult(List<Move> list, SideColor side, MoveHistory g);

	public abstract List<MoveChain> getGroups(SideColor w);

	/**
	 * Plays a chain on the board, step by step.
	 */
	@SneakyThrows
	public void applyGroup(MoveChain x) {
		if (x == null)
			throw new Exception("Argument exception");
		for (Move move : x.moves) {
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
	public void revertGroup(final MoveChain g) {
		if (g == null || g.moves.size() == 0)
			throw new Exception("Argument exception");
		List<Move> moves = new ArrayList<Move>(g.moves);
		Collections.reverse(moves);

		for (Move m : moves) {
			this.revertMove(m);
		}
	}

	public Move findMatchingMove(List<Move> moves, Position ss,
			final Position to) {
		for (Move m : moves) {
			if (m.from.matches(ss) && m.to.matches(to)) {
				return m;
			}
		}
		return null;
	}
}
