/*
 * Holds one match's mutable data, shared by BoxesGame and its computer-move thread: the board, a
 * solver built over it, turn and side flags, and the snapshot history. setUpGame and undoTurn
 * replace board and solver together.
 */
package app.boxes.game;

import app.game.model.Cell;
import app.game.model.MoveFinder;
import app.game.model.SideColor;
import app.util.StringUtil;

import java.util.List;

public class GameState
{
	public MoveHistory history = new MoveHistory();

	public BoxesGame owner = null;

	public BoardState board = null;

	public MoveFinder solver = null;

	public boolean waitingForOpponent = false;

	public boolean vsComputer;
	public SideColor userColor;
	public boolean running = false;

	public boolean hasSavedGame()
	{
		return !StringUtil.isEmpty(owner.settings.getSavedGame()) && owner.settings.getSavedGame().contains("#");
	}

	public SideColor turnColor = SideColor.WHITE;

	public GameState(BoxesGame owner)
	{

		this.owner = owner;
	}

	public final BoardState createBoard(int boardSize)
	{
		switch (boardSize)
		{
			case 0:
				return new BoardState(4, 4, "", "");
			case 1:
				return new BoardState(5, 5, "", "");
			case 2:
				return new BoardState(6, 6, "", "");
			default:
				return new BoardState(7, 7, "", "");
		}
	}

	/**
	 * Both strings go in together so the lists stay the same length, and undoTurn rebuilds the
	 * board from their last pair.
	 */
	public void recordMove()
	{
		String edgesString = board.edgesToString();
		String clustersString = board.boxesToString();

		history.edgeSnapshots.add(edgesString);
		history.boxSnapshots.add(clustersString);
	}

	public boolean isGameOver()
	{
		int boxCount = board.getBoxCount();

		List points = board.getIndependentPoints();

		boolean hasMoves = Cell.subtract(board.points, points).size() > 0;

		// over when no move is left or one side owns more than half of the boxes
		if(! hasMoves
				|| board.countBoxes(SideColor.BLACK) * 2 > boxCount
				|| board.countBoxes(SideColor.WHITE) * 2 > boxCount)
		{
			return true;
		}

		return false;
	}
}
