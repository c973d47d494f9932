/*
 * Checks MoveFinder and BoardState of the dots-and-boxes game. At every level the finder plays a
 * 5x5 board to the end through legal lines. A board rebuilt by copy or from its saved strings
 * keeps its lines and box owners.
 */
package app.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.boxes.game.BoardState;

public class MoveFinderTest {

    @Test(timeout = 20000)
    public void everyLevelAnswersWithAFreeLineUntilTheBoardIsFull() {
        for (int level = 0; level <= 4; level++) {
            BoardState board = new BoardState(5, 5, "", "");
            SideColor side = SideColor.WHITE;
            int lines = 0;
            Edge move;
            // chooseMove returning null marks a full board; the 20-second timeout fails a level
            // that never gets there.
            while ((move = new MoveFinder(board).chooseMove(level)) != null) {
                assertTrue(board.canConnect(move.from, move.to));
                // An empty result means no box was closed, so the turn passes; closing a box keeps
                // the same side.
                if (board.addEdgeAndBoxes(move, side).isEmpty())
                    side = side.opposite();
                lines++;
            }
            // 5 x 5 dots have 2 * 5 * 4 lines and 16 boxes
            assertEquals(40, lines);
            assertEquals(16, board.boxes.size());
        }
    }

    @Test
    public void aSavedBoardReadsBackWithItsLinesAndBoxColours() {
        BoardState board = new BoardState(4, 4, "", "");
        // These four lines close the top-left box; black draws its last line, so that box counts
        // as black.
        board.addEdgeAndBoxes(new Edge(board.pointAt(0, 0), board.pointAt(0, 1)), SideColor.WHITE);
        board.addEdgeAndBoxes(new Edge(board.pointAt(0, 1), board.pointAt(1, 1)), SideColor.WHITE);
        board.addEdgeAndBoxes(new Edge(board.pointAt(1, 1), board.pointAt(1, 0)), SideColor.BLACK);
        board.addEdgeAndBoxes(new Edge(board.pointAt(1, 0), board.pointAt(0, 0)), SideColor.BLACK);
        // A lone line with no box, so that both drawn and free lines are checked after the round
        // trip.
        board.addEdgeAndBoxes(new Edge(board.pointAt(2, 3), board.pointAt(3, 3)), SideColor.WHITE);

        BoardState copy = board.copy();
        BoardState read = new BoardState(4, 4, board.edgesToString(), board.boxesToString());

        for (BoardState other : new BoardState[]{copy, read}) {
            assertEquals(board.edgesToString(), other.edgesToString());
            assertNotNull(other.pointAt(2, 3));
            assertTrue(!other.canConnect(other.pointAt(2, 3), other.pointAt(3, 3)));
            assertTrue(other.canConnect(other.pointAt(2, 3), other.pointAt(2, 2)));
        }
        assertEquals(1, read.countBoxes(SideColor.BLACK));
        assertEquals(board.boxesToString(), read.boxesToString());
        assertEquals(1, copy.countBoxes(SideColor.BLACK));
    }
}
