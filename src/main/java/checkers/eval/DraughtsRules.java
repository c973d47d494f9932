/*
 * Plays a grid game on the state board, where a piece steps one square orthogonally or beats by
 * jumping an occupied orthogonal neighbour. getPossibleMoves lists beats ahead of simple moves.
 * getGroups turns each simple move into a one-move chain and expands each beat through
 * buildChains, which plays moves with collectMoves, recurses into follow-up beats and undoes them
 * with revertMove. getResult judges the position from PositionControl scores, the move count,
 * repetition counts from MoveHistory and whether a side is stuck.
 */
package checkers.eval;

import app.engine.game.GameResult;
import app.engine.board.Position;
import app.engine.history.MoveType;
import app.engine.history.Repetitions;
import app.game.model.SideColor;
import app.engine.board.Board;
import app.engine.history.MoveHistory;
import app.engine.history.Move;
import app.engine.history.MoveChain;
import app.engine.history.MoveContext;
import app.engine.board.Square;
import app.game.engine.GameEngine;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.List;

public class DraughtsRules extends GameEngine {
    /**
     * Checks run in a fixed order and the first match returns: past 160 moves the score decides,
     * then the repetition rules from move 80, then full control past move 100, then stuck sides;
     * if none applies the result is Undefined.
     */
    @Override
    public GameResult getResult(List<Move> moves, SideColor side, MoveHistory game) {
        PositionControl control = new PositionControl(state);
        SideEvaluation blackSide = (SideEvaluation) control.secondSide;
        SideEvaluation whiteSide = (SideEvaluation) control.firstSide;
        // scoreGap is the absolute score difference; with white 20 and black 17 it is 3, which
        // counts as close because it is at most 4.
        int scoreGap = Math.abs(whiteSide.score - blackSide.score);
        if (game != null) {
            int moveCount = game.getMoveCount();
            // Past 160 moves the score alone ends the game: a gap of 3 gives Draw and a gap of 5
            // gives the win to the higher score, so equal scores always land in the draw branch.
            if (moveCount > 160) {
                if (scoreGap <= 4) {
                    return GameResult.Draw;
                }

                return whiteSide.score > blackSide.score ? GameResult.WhitesWin : GameResult.BlacksWin;
            }

            int repeats;
            // With no moves recorded the repeat count is 0 and the repetition table is not read.
            if (game.moves.size() == 0) {
                repeats = 0;
            } else {
                Repetitions repetitions = game.repetitions;
                SideColor lastSide = game.moves.get(game.moves.size() - 1).side;
                String position = game.positions.get(game.positions.size() - 1);
                // The key joins the last mover's code with the latest position string, so the same
                // position is counted separately for each side; a key never seen gives 0.
                Integer count = repetitions.counts.get(lastSide.code() + position);
                repeats = count == null ? 0 : count;
            }

            // The repeat count is written to the board only from move 80 on; before that the board
            // keeps its previous value.
            if (moveCount >= 80) {
                state.repeatCount = repeats;
            }

            SideColor lastMover = game.lastMove().side;
            // Five or more repeats from move 80 with a close score is a draw only when both sides
            // still hold a strong position.
            if (repeats >= 5 && moveCount >= 80 && scoreGap <= 4 && control.hasStrongPosition(state, lastMover) && control.hasStrongPosition(state, lastMover.opposite())) {
                return GameResult.Draw;
            }

            // With a wider gap the higher score wins once the side that just moved has no strong
            // position.
            if (repeats >= 5 && moveCount >= 80 && scoreGap > 4 && !control.hasStrongPosition(state, lastMover)) {
                return whiteSide.score > blackSide.score ? GameResult.WhitesWin : GameResult.BlacksWin;
            }
        }

        // From move 101 on, full control by both sides draws, black's control alone wins for
        // black, and white's control wins only when side is WHITE.
        if (game != null && game.getMoveCount() > 100) {
            boolean whiteControls = control.hasFullControl(state, SideColor.WHITE);
            boolean blackControls = control.hasFullControl(state, SideColor.BLACK);
            if (blackControls && whiteControls) {
                return GameResult.Draw;
            }

            if (blackControls) {
                return GameResult.BlacksWin;
            }

            if (whiteControls && side == SideColor.WHITE) {
                return GameResult.WhitesWin;
            }
        }

        // A stuck black side gives BlacksWin, and a stuck white side gives WhitesWin only when
        // side is WHITE.
        if (blackSide.isStuck() && whiteSide.isStuck()) {
            return GameResult.Draw;
        } else if (blackSide.isStuck()) {
            return GameResult.BlacksWin;
        } else {
            return whiteSide.isStuck() && side == SideColor.WHITE ? GameResult.WhitesWin : GameResult.Undefined;
        }
    }

    /**
     * Takes the move back: the piece on move.to returns to move.from; a jumped piece stays on the
     * board. A null move throws a checked Exception that SneakyThrows lets through without a
     * throws clause.
     */
    @Override
    @SneakyThrows
    public void revertMove(Move move) {
        if (move == null) {
            throw new Exception();
        }

        // The piece is copied back before move.to is cleared; in the other order it would be lost.
        state.getSquare(move.from).setPiece(state.getSquare(move.to).piece);
        state.getSquare(move.to).piece = null;
    }

    /**
     * Scans every square, or only startSquare when one is given, for pieces of side. Simple moves
     * are built only without a context; beats come first in the result, which collectMoves relies
     * on when it checks the first entry.
     */
    @Override
    public List<Move> getPossibleMoves(SideColor side, Square startSquare, MoveContext context) {
        List<Square> squares = state.squares;
        if (startSquare != null) {
            squares = new ArrayList<>();
            squares.add(startSquare);
        }

        List<Move> simpleMoves = new ArrayList<>();
        List<Move> beatMoves = new ArrayList<>();
        for (Square square : squares) {
            if (square.piece == null || square.piece.side != side) {
                continue;
            }

            Position target;
            if (context == null) {
                // Each orthogonal neighbour that is on the board and empty becomes a simple move.
                target = square.position.offset(-1, 0);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null) {
                    simpleMoves.add(new Move(state, square.position, target, MoveType.SimpleMove));
                }

                target = square.position.offset(1, 0);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null) {
                    simpleMoves.add(new Move(state, square.position, target, MoveType.SimpleMove));
                }

                target = square.position.offset(0, 1);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null) {
                    simpleMoves.add(new Move(state, square.position, target, MoveType.SimpleMove));
                }

                target = square.position.offset(0, -1);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null) {
                    simpleMoves.add(new Move(state, square.position, target, MoveType.SimpleMove));
                }
            }

            // A beat jumps over an occupied neighbour onto a free square two steps away
            Position jumped;
            // A direction the context excludes is not tried; without a context all four jumps are
            // tried.
            if (context == null || !context.excludes(-1, 0)) {
                target = square.position.offset(-2, 0);
                jumped = square.position.offset(-1, 0);
                // The jumped square lies between the piece and the target, so it is on the board
                // whenever the target is; its piece may belong to either side.
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null && state.grid[jumped.row][jumped.col].piece != null) {
                    beatMoves.add(new Move(state, square.position, target, MoveType.BeatMove));
                }
            }

            if (context == null || !context.excludes(1, 0)) {
                target = square.position.offset(2, 0);
                jumped = square.position.offset(1, 0);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null && state.grid[jumped.row][jumped.col].piece != null) {
                    beatMoves.add(new Move(state, square.position, target, MoveType.BeatMove));
                }
            }

            if (context == null || !context.excludes(0, 1)) {
                target = square.position.offset(0, 2);
                jumped = square.position.offset(0, 1);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null && state.grid[jumped.row][jumped.col].piece != null) {
                    beatMoves.add(new Move(state, square.position, target, MoveType.BeatMove));
                }
            }

            if (context == null || !context.excludes(0, -1)) {
                target = square.position.offset(0, -2);
                jumped = square.position.offset(0, -1);
                if (state.isOnBoard(target) && state.grid[target.row][target.col].piece == null && state.grid[jumped.row][jumped.col].piece != null) {
                    beatMoves.add(new Move(state, square.position, target, MoveType.BeatMove));
                }
            }
        }

        // Beats go ahead of simple moves, so a list holding any beat always starts with one.
        beatMoves.addAll(simpleMoves);
        return beatMoves;
    }

    /**
     * The board changes along the way: collectMoves plays the move, and the revertMove at the end
     * takes it back, so the board is as it was when this returns.
     */
    public final List<MoveChain> buildChains(MoveChain chain, Move move) {
        List<MoveChain> chains = new ArrayList<>();
        // Stop when the move leads back to a square the chain already left
        boolean revisits = false;
        // The two latest moves are skipped; with four moves in the chain only indices 1 and 0 are
        // compared with move.to. A chain shorter than three moves is never cut here.
        if (chain.moves.size() >= 3) {
            for (int i = chain.moves.size() - 3; i >= 0; --i) {
                if (chain.moves.get(i).from.sameAs(move.to)) {
                    revisits = true;
                    break;
                }
            }
        }

        // A revisiting move gives no chains at all, not even a one-move chain, and is never
        // played.
        if (revisits) {
            return chains;
        } else {
            // collectMoves plays the move on the board here; nextMoves is null when no further
            // beat follows.
            List<Move> nextMoves = collectMoves(move, true);
            MoveChain single;
            if (nextMoves != null) {
                for (Move next : nextMoves) {
                    // extended carries the path so far for the revisit check in the recursive
                    // call, and each chain that comes back is prefixed with move.
                    MoveChain extended = new MoveChain(chain);
                    extended.moves.add(move);
                    for (MoveChain tail : buildChains(extended, next)) {
                        MoveChain combined = new MoveChain(move);
                        combined.moves.addAll(tail.moves);
                        chains.add(combined);
                    }
                }

                single = new MoveChain(move);
            } else {
                single = new MoveChain();
                single.moves.add(move);
            }

            // The chain that stops at move is added too, so a beat with two follow-ups that each
            // end there yields three chains.
            chains.add(single);
            // Each recursive call has already undone its own move, so this revert returns the
            // board to how it was before move.
            revertMove(move);
            return chains;
        }
    }

    /**
     * Plays the move: the piece on move.from goes to move.to. Ordinal 0 then returns null; ordinal
     * 1 then searches for further beats from move.to with a MoveContext built from move.
     * Reordering the MoveType constants changes which branch runs, and any other ordinal or a null
     * move throws.
     */
    @Override
    @SneakyThrows
    public List<Move> collectMoves(Move move, boolean chained) {
        if (move == null) {
            throw new Exception();
        } else {
            switch (move.type.ordinal()) {
                case 0:
                    state.getSquare(move.to).setPiece(state.getSquare(move.from).piece);
                    state.getSquare(move.from).piece = null;
                    return null;
                case 1:
                    state.getSquare(move.to).setPiece(state.getSquare(move.from).piece);
                    state.getSquare(move.from).piece = null;
                    // The search starts from the moved piece's square and side, and passing a
                    // MoveContext built from move means no simple moves are listed.
                    List<Move> next = getPossibleMoves(state.getSquare(move.to).piece.side, state.getSquare(move.to), new MoveContext(move));
                    // This reduces to returning next when it is non-empty and its first entry is
                    // not a simple move, and null otherwise.
                    return next.size() != 0 && (next.size() <= 0 || next.get(0).type != MoveType.SimpleMove) ? next : null;
                default:
                    throw new Exception();
            }
        }
    }

    public DraughtsRules(Board board) throws Exception {
        super(board);
    }

    /**
     * Each simple move becomes its own one-move chain, while each beat starts from an empty chain
     * and adds every chain buildChains returns; the board ends as it began because buildChains
     * reverts what it plays.
     */
    @Override
    public List<MoveChain> getGroups(SideColor side) {
        List<MoveChain> groups = new ArrayList<>();
        for (Move move : getPossibleMoves(side, null, null)) {
            MoveChain chain;
            if (move.type == MoveType.SimpleMove) {
                chain = new MoveChain();
                chain.moves.add(move);
                groups.add(chain);
            } else {
                chain = new MoveChain();
                groups.addAll(buildChains(chain, move));
            }
        }

        return groups;
    }
}
