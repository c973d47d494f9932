/*
 * Keeps two parallel lists of serialized edge and box snapshots, one pair per recorded move.
 * Removing only when both lists are non-empty keeps them the same length.
 */
package app.boxes.game;

import java.util.ArrayList;
import java.util.List;

public class MoveHistory
{
	public List<String> edgeSnapshots;
	public List<String> boxSnapshots;

	public MoveHistory()
	{
		edgeSnapshots = new ArrayList<>();
		boxSnapshots = new ArrayList<>();
	}

	public void undoLastMove()
	{
		if(edgeSnapshots.size() > 0 && boxSnapshots.size() > 0)
		{
			edgeSnapshots.remove(edgeSnapshots.size() - 1);
			boxSnapshots.remove(boxSnapshots.size() - 1);
		}
	}

	public void clearMoves()
	{
		edgeSnapshots.clear();
		boxSnapshots.clear();
	}
}
