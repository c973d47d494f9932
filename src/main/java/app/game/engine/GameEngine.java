package app.game.engine;

import app.game.common.GameSettings;
import app.game.common.MoveResult;
import app.game.model.SideColor;
import draughts.game.Game;
import draughts.game.Group;
import draughts.game.History;
import draughts.game.Move;
import draughts.game.MoveContext;
import draughts.game.SideColorListener;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GameEngine {

	public History state;

	public GameEngine(History s) throws Exception {
		if (s == null)
			throw new Exception("Argument exception");
		this.state = s;
	}

	public void undoMove() {
		History h = this.state;

		h.position--;
		if (h.movesLeft >= 0)
			h.movesLeft++;
	}

	public abstract List<Move> getPossibleMoves(SideColor side, SideColorListener filter, MoveContext context);

	public List<Move> getMovesFor(Move captureMove) {
		return this.collectMoves(captureMove, true);
	}

	public List<Move> collectMoves(Move m, boolean generate) {
		return null;
	}

	public abstract MoveResult generateMoves(List<Move> list, SideColor side, Game g);

	public abstract List<Group> getGroups(SideColor w);

	@SneakyThrows
	public void removeGroup(Group x) {
		if (x == null)
			throw new Exception("Argument exception");
		for (Move move : x.moves) {
			this.collectMoves(move, false);
		}

	}

	public void applyMove(Move move) {
	}

	@SneakyThrows
	public void reapplyGroup(final Group g) {
		if (g == null || g.moves.size() == 0)
			throw new Exception("Argument exception");
		List<Move> moves = new ArrayList<Move>(g.moves);
		Collections.reverse(moves);

		for (Move m : moves) {
			this.applyMove(m);
		}
	}

	public Move findMatchingMove(List<Move> moves, GameSettings ss,
			final GameSettings to) {
		for (Move m : moves) {
			if (m.source.matches(ss) && m.target.matches(to)) {
				return m;
			}
		}
		return null;
	}
}
