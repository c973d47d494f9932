/*
 * Checks the Corners rules on 6x6 boards: the start position, steps and jump chains, and who wins
 * when the sides reach home. It also checks that the turn passes back when one side cannot move,
 * and the computer player at each level and against itself. Positions are written as six strings
 * of six characters, row 0 first, and at() takes the row and then the column. White starts top
 * right and is home in the bottom-left corner; black goes the other way round.
 */
package checkers.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.checkers.ai.CheckersAi;
import app.checkers.ai.CheckersBoard;
import app.checkers.ai.CheckersGame;
import app.engine.board.Position;
import app.engine.game.EnginePlayer;
import app.engine.game.GameResult;
import app.engine.game.GameState;
import app.engine.game.Player;
import app.engine.history.Move;
import app.engine.history.MoveChain;
import app.engine.history.MoveHistory;
import app.game.model.SideColor;

@RunWith(RobolectricTestRunner.class)
public class CornersRulesTest {

    /**
     * A position from rows of '.', 'w' and 'b'.
     */
    static CheckersBoard board(String... rows) throws Exception {
        return new CheckersBoard(String.join("", rows));
    }

    static Position at(int row, int col) {
        // Position takes the column first, so the arguments are swapped here.
        return new Position(col, row);
    }

    /**
     * A chain matches when it has exactly as many moves as landings and each move ends on the
     * matching square, in order.
     */
    static boolean hasChain(List<MoveChain> chains, Position... landings) {
        for (MoveChain chain : chains) {
            if (chain.moves.size() != landings.length)
                continue;
            boolean same = true;
            for (int i = 0; i < landings.length; i++)
                same &= chain.moves.get(i).to.sameAs(landings[i]);
            if (same)
                return true;
        }
        return false;
    }

    @Test
    public void startPositionHasSixPiecesEachInOppositeCorners() {
        CheckersBoard board = new CheckersBoard();
        // White fills rows 0-1, columns 3-5; black fills rows 4-5, columns 0-2.
        assertEquals("...www" + "...www" + "......" + "......" + "bbb..." + "bbb...", board.toString());
        assertEquals(SideColor.WHITE, board.getSquare(at(0, 5)).piece.side);
        assertEquals(SideColor.BLACK, board.getSquare(at(5, 0)).piece.side);
    }

    @Test
    public void stepsJumpsAndChainsWithoutReturningToASquareLeft() throws Exception {
        // a white piece in the middle with pieces around it to jump over, back to where it began
        CheckersBoard board = board(
                "......",
                "......",
                "..wb..",
                "..b.b.",
                "...b..",
                "......");
        DraughtsRules rules = new DraughtsRules(board);
        String before = board.toString();

        List<Move> moves = rules.getPossibleMoves(SideColor.WHITE, null, null);
        // jumps come first: over (2,3) to (2,4) and over (3,2) to (4,2); then the steps up and left
        assertEquals(4, moves.size());
        // From (2,2) the piece jumps over (2,3) to (2,4), over (3,4) to (4,4), then over (4,3) to
        // (4,2). The jump back over (3,2) would land on (2,2).
        assertTrue(hasChain(rules.getGroups(SideColor.WHITE), at(2, 4), at(4, 4), at(4, 2)));
        // the chain never lands on (2,2) again, which it left
        for (MoveChain chain : rules.getGroups(SideColor.WHITE))
            for (Move move : chain.moves)
                assertFalse(move.to.sameAs(at(2, 2)));
        // Listing moves and chains leaves the board untouched.
        assertEquals(before, board.toString());

        MoveChain chain = null;
        for (MoveChain c : rules.getGroups(SideColor.WHITE))
            if (c.moves.size() == 3)
                chain = c;
        // Applying a chain moves the piece to its last landing and clears its start; reverting
        // must give back the exact board string.
        rules.applyGroup(chain);
        assertEquals(SideColor.WHITE, board.getSquare(at(4, 2)).piece.side);
        assertEquals(null, board.getSquare(at(2, 2)).piece);
        rules.revertGroup(chain);
        assertEquals(before, board.toString());
    }

    @Test
    public void aSideHomeWinsAndTheFirstToArriveLeavesTheOtherOneMove() throws Exception {
        // white is home; black is one step short
        CheckersBoard board = board(
                "...bbb",
                "....bb",
                "...b..",
                "......",
                "www...",
                "www...");
        // Black's piece at (2,3) is one step from (1,3), the empty square of its corner.
        DraughtsRules rules = new DraughtsRules(board);
        MoveHistory history = new MoveHistory();
        // White's last step, from (3,0) to (4,0), is recorded as the move that brought it home.
        history.add(new Move(SideColor.WHITE, at(3, 0), at(4, 0), app.engine.history.MoveType.SimpleMove), board.toString());

        // black still has its move
        assertEquals(GameResult.Undefined, rules.getResult(null, SideColor.BLACK, history));
        // and after it, white's arrival counts
        assertEquals(GameResult.WhitesWin, rules.getResult(null, SideColor.WHITE, history));

        // both home
        board.load("...bbb" + "...bbb" + "......" + "......" + "www..." + "www...");
        // With both sides complete, the same call gives a draw, not a white win.
        assertEquals(GameResult.Draw, rules.getResult(null, SideColor.WHITE, history));
    }

    @Test
    public void aSideThatCannotMoveLetsTheOtherMoveAgain() throws Exception {
        // the black piece in the corner is walled in
        CheckersBoard board = board(
                ".....w",
                "......",
                "......",
                "w.....",
                "w.....",
                "bww...");
        // The black piece at (5,0) has white on (4,0) and (5,1), and white again beyond them on
        // (3,0) and (5,2), so it can neither step nor jump.
        CheckersGame game = new CheckersGame(board, new Player(true, SideColor.WHITE), new Player(true, SideColor.BLACK));
        game.start(SideColor.WHITE);

        assertTrue(game.makeMove(at(0, 5), at(0, 4)));

        // After white's step black has no move, so the turn comes straight back to white and the
        // game stays started.
        assertEquals(SideColor.WHITE, game.currentColor);
        assertEquals(GameState.Started, game.state);
        assertEquals(1, game.history.size());
        // a step that is not a neighbour is refused
        assertFalse(game.makeMove(at(0, 4), at(0, 2)));
    }

    @Test
    public void theComputerPlaysALegalMoveAtEveryLevel() throws Exception {
        // Levels 0 to 4, each with a fresh game and start board, so one level's move cannot carry
        // into the next.
        for (int level = 0; level <= 4; level++) {
            CheckersAi ai = new CheckersAi(level);
            CheckersGame game = new CheckersGame(new CheckersBoard(), new EnginePlayer(SideColor.WHITE, ai), new Player(true, SideColor.BLACK));
            game.start(SideColor.WHITE);

            ai.makeMove();

            assertEquals(1, game.history.size());
            assertEquals(SideColor.WHITE, game.history.lastMove().side);
            // A changed board string shows that a piece actually moved.
            assertNotEquals(new CheckersBoard().toString(), game.board.toString());
        }
    }

    @Test
    public void theComputerBlocksTheSquareThatWouldBringTheOtherSideHome() throws Exception {
        // white needs (4,2) for its last piece; black can only stop it by stepping back into it
        CheckersBoard board = board(
                "......",
                "......",
                "......",
                "..w...",
                "ww.bbb",
                "wwwbbb");
        // White's piece on (3,2) would step down to (4,2) to complete its corner; the assertion
        // needs black to move into that square first.
        CheckersAi ai = new CheckersAi(2);
        CheckersGame game = new CheckersGame(board, new Player(true, SideColor.WHITE), new EnginePlayer(SideColor.BLACK, ai));
        game.start(SideColor.BLACK);

        ai.makeMove();

        assertEquals(SideColor.BLACK, board.getSquare(at(4, 2)).piece.side);
    }

    @Test(timeout = 300000)
    public void aGameOfTheComputerAgainstItselfEndsInAResult() throws Exception {
        CheckersAi white = new CheckersAi(1), black = new CheckersAi(1);
        CheckersGame game = new CheckersGame(new CheckersBoard(), new EnginePlayer(SideColor.WHITE, white), new EnginePlayer(SideColor.BLACK, black));
        game.start(SideColor.WHITE);

        // Moves follow currentColor rather than strict alternation, so a side that must move again
        // does; the 5-minute timeout fails a game that never ends.
        while (game.state == GameState.Started)
            (game.currentColor == SideColor.WHITE ? white : black).makeMove();

        assertNotEquals(GameResult.Undefined, game.result);
    }
}
