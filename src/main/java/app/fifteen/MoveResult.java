/*
 * Holds the board after a slide and the cell indices it changed.
 */
package app.fifteen;

public class MoveResult {

	public int[] board;
	public int[] path;
	
	public MoveResult(int[] board, int[] path) {
		super();
		this.board = board;
		this.path = path;
	}


}
