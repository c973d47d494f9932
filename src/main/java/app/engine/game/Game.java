package app.engine.game;

import java.util.ArrayList;
import java.util.List;

import app.engine.board.Board;
import app.engine.board.Position;
import app.engine.history.Move;
import app.engine.history.MoveHistory;
import app.game.model.SideColor;
import checkers.eval.DraughtsRules;

/**
 * A game between two players on a board under rules. The side to move picks one of sequences;
 * after a jump it may go on with the jumps that follow (sequences again) or, where allowed, stop
 * (playForColor). Each step is kept in history with the position after it.
 */
public class Game {
    /**
     * What a saved game keeps beside its history.
     */
    public static class Snapshot {
        public final String position;
        public final SideColor firstColor;
        public final SideColor myColor;

        public Snapshot(String position, SideColor firstColor, SideColor myColor) {
            this.position = position;
            this.firstColor = firstColor;
            this.myColor = myColor;
        }
    }

    public GameState state = GameState.NotStarted;
    public GameResult result = GameResult.Undefined;
    public MoveHistory history = new MoveHistory();
    public final MoveHistory moveLog = history;
    public SideColor currentColor = SideColor.WHITE;
    public SideColor firstColor = SideColor.WHITE;
    public Board board;
    public DraughtsRules rules;
    /**
     * The steps the side to move may take now; null between turns, empty once the game is over.
     */
    public List<Move> sequences;
    /**
     * The side picked by the player on this device.
     */
    public SideColor myColor = SideColor.WHITE;
    public Player currentPlayer;
    public final Player whitePlayer;
    public final Player blackPlayer;
    public final String startPosition;

    public Game(Board field, Player white, Player black) throws Exception {
        board = field;
        rules = new DraughtsRules(field);
        whitePlayer = white;
        blackPlayer = black;
        for (Player player : new Player[]{white, black}) {
            player.session = this;
            player.board = field;
        }
        startPosition = field.toString();
    }

    public Player playerOf(SideColor side) {
        return side == whitePlayer.color ? whitePlayer : blackPlayer;
    }

    public void start(SideColor first) {
        firstColor = currentColor = first;
        state = GameState.Started;
        beginTurn();
        notifyPlayers();
    }

    /**
     * Whether a step from one square to another is allowed now.
     */
    public boolean isLegalMove(Position from, Position to) {
        return findMove(from, to) != null;
    }

    public boolean canMove(SideColor side) {
        return state == GameState.Started && !firstSteps(side).isEmpty();
    }

    public boolean canMove(Position from) {
        if (state != GameState.Started || sequences == null)
            return false;
        for (Move move : sequences)
            if (move.from.sameAs(from))
                return true;
        return false;
    }

    public Move findMove(Position from, Position to) {
        if (state != GameState.Started || sequences == null)
            return null;
        for (Move move : sequences)
            if (move.from.sameAs(from) && move.to.sameAs(to))
                return move;
        return null;
    }

    public boolean makeMove(Position from, Position to) {
        Move move = findMove(from, to);
        if (move == null)
            return false;
        // onMoveApplied plays the move on the board and finds the jumps that may follow
        onMoveApplied(move);
        history.add(move, board.toString());
        if (sequences == null)
            endTurn();
        else
            notifyPlayers();
        return true;
    }

    /**
     * Ends the side's turn in the middle of a jump chain, where the rules allow it.
     */
    public boolean playForColor(SideColor side) {
        if (!canSkip(side))
            return false;
        endTurn();
        return true;
    }

    public boolean canSkip(SideColor side) {
        return false;
    }

    public void notifyTurnEnd() {
    }

    /**
     * Plays the move and sets sequences to the jumps that may follow it, or null.
     */
    public void onMoveApplied(Move move) {
        sequences = rules.getMovesFor(move);
    }

    public void stopClock() {
    }

    public boolean isComputerMove() {
        return state == GameState.Started && currentPlayer != null && !currentPlayer.human;
    }

    public Snapshot getSnapshot() {
        return new Snapshot(board.toString(), firstColor, myColor);
    }

    /**
     * Takes back the last turn (a step, or all the steps of a jump chain).
     */
    public void undoMove() throws Exception {
        Move last = history.lastMove();
        if (last == null)
            return;
        while (history.lastMove() != null && history.lastMove().side == last.side)
            history.removeLast();
        board.load(history.positions.isEmpty() ? startPosition : history.positions.get(history.positions.size() - 1));
        state = GameState.Started;
        result = GameResult.Undefined;
        currentColor = last.side;
        beginTurn();
        notifyPlayers();
    }

    public void undoTwoMoves() throws Exception {
        undoMove();
        undoMove();
    }

    /**
     * Puts back a saved game: the positions after each step and the steps; the side to move follows
     * from the last step (the same side while its jump chain may go on).
     */
    public void restore(List<String> positions, List<Move> moves, SideColor first) throws Exception {
        for (int i = 0; i < moves.size(); i++)
            history.add(moves.get(i), positions.get(i));
        if (!positions.isEmpty())
            board.load(positions.get(positions.size() - 1));
        firstColor = first;
        state = GameState.Started;
        Move last = history.lastMove();
        if (last == null) {
            currentColor = first;
            beginTurn();
        } else {
            // played again from the position before it, to find the jumps that may follow
            currentColor = last.side;
            rules.revertMove(last);
            onMoveApplied(last);
            if (sequences == null) {
                currentColor = last.side.opposite();
                beginTurn();
            } else {
                currentPlayer = playerOf(currentColor);
            }
        }
        notifyPlayers();
    }

    public void endTurn() {
        notifyTurnEnd();
        currentColor = currentColor.opposite();
        result = rules.getResult(null, currentColor, history);
        if (result != GameResult.Undefined) {
            state = GameState.Ended;
            sequences = new ArrayList<Move>();
            stopClock();
        } else {
            beginTurn();
        }
        notifyPlayers();
    }

    /**
     * The side to move gets its steps; a side with none passes, and the game is drawn when neither
     * can move.
     */
    public void beginTurn() {
        sequences = firstSteps(currentColor);
        if (sequences.isEmpty()) {
            currentColor = currentColor.opposite();
            sequences = firstSteps(currentColor);
            if (sequences.isEmpty()) {
                state = GameState.Ended;
                result = GameResult.Draw;
                sequences = new ArrayList<Move>();
            }
        }
        currentPlayer = playerOf(currentColor);
    }

    public List<Move> firstSteps(SideColor side) {
        return new ArrayList<Move>(rules.getPossibleMoves(side, null, null));
    }

    public void notifyPlayers() {
        whitePlayer.refresh();
        blackPlayer.refresh();
    }
}
