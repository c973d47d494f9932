package app.boxes.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Two parallel lists of full-position snapshots: edges in one and boxes in the other, with one
 * entry each per recorded move.
 */
public class MoveHistory
{
	public List<String> whiteMoves;
	public List<String> blackMoves;

	public MoveHistory()
	{
		whiteMoves = new ArrayList<>();
		blackMoves = new ArrayList<>();
	}

	public void undoLastMove()
	{
		// Removes from both lists only when both are non-empty, which keeps them the same length.
		if(whiteMoves.size() > 0 && blackMoves.size() > 0)
		{
			whiteMoves.remove(whiteMoves.size() - 1);
			blackMoves.remove(blackMoves.size() - 1);
		}
	}

	public void clearMoves()
	{
		whiteMoves.clear();
		blackMoves.clear();
	}
}
