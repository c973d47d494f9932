/*
 * Turns taps and computer replies into moves of one Corners game and keeps the board view, clock,
 * scores, sounds and stats in step with it. The constructor gives the board view a reference back
 * to this controller, and the saved game is restored by initialize. Both newGame and startGame go
 * through createGame, which builds the players and the board. Each move then runs applyMove,
 * afterMove and refreshMarks, and when the computer is to move, ComputerMoveThread is scheduled to
 * call back in. The fields game and session always point to the same game object, and
 * selectedSquare carries the picked piece from one tap to the next.
 */
package app.games.mini.corners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.ResultsDialogBuilder;
import app.chat.ui.OnlineGame;
import app.checkers.ai.CheckersAi;
import app.checkers.ai.CheckersBoard;
import app.checkers.ai.CheckersGame;
import app.core.model.PlayerStats;
import app.core.model.StatsData;
import app.dialog.ActionCallback;
import app.dialog.SoundIds;
import app.dialog.SoundPlayer;
import app.dialog.game.LocalGameState;
import app.engine.board.Position;
import app.engine.game.EnginePlayer;
import app.engine.game.Game;
import app.engine.game.GameResult;
import app.engine.game.GameState;
import app.engine.game.Player;
import app.engine.history.Move;
import app.game.dialog.GameSettings;
import app.game.dialog.NewGameDialog;
import app.game.dialog.SessionData;
import app.game.dialog.SideColorListener;
import app.game.model.SideColor;
import app.sudoku.ui.ComputerMoveThread;
import app.sudoku.ui.BoardRefreshTask;
import app.sudoku.ui.MoveHistory;
import app.sudoku.ui.ScoreDisplay;
import app.ui.game.GameControl;
import app.util.Duration;
import app.util.StringUtil;
import elmelio.corners.mini.R;
import elmelio.corners.mini.ugolki.CornersBoardView;

/**
 * Runs a Corners game on the board view: the player picks a piece and a square, the computer
 * answers on its own thread, the clock and the score follow, and the end shows the result. The
 * session is named both game and session, the settings both settings and options.
 */
public class GameController extends LocalGameState implements GameControl {
    /**
     * Told before the computer moves.
     */
    public interface Listener {
        void onComputerMove();
    }

    public final Activity activity;
    public final Context context;
    public final CornersBoardView boardView;
    public final ScoreDisplay statusView;
    /**
     * The constructor stores the same object in settings and options.
     */
    public final GameSettings settings;
    public final GameSettings options;
    public final TextView countdownText;
    public final OnlineGame onlineGame;
    public final ActionCallback host;

    /**
     * Every assignment in this class sets game and session together, so both hold the same game or
     * both are null.
     */
    public Game game;
    public Game session;
    /**
     * Null in a two-player game; hasComputerPlayer depends on that.
     */
    public CheckersAi computer;
    public Player human;
    public boolean singlePlayer = true;
    /**
     * Set by endGame and recomputed from the game state by showGame; refreshMarks checks it so
     * endGame does not run twice.
     */
    public boolean gameOver = false;
    /**
     * The square of the piece the player picked; during a chain of jumps it holds the square the
     * piece landed on.
     */
    public Position selectedSquare;
    public MoveHistory moveHistory = new MoveHistory();
    /**
     * ComputerMoveThread calls this before the computer moves, so a pick left over from the
     * player's turn is dropped.
     */
    public Listener listener = new Listener() {
        @Override
        public void onComputerMove() {
            selectedSquare = null;
        }
    };

    public GameController(Activity activity, CornersBoardView boardView, ScoreDisplay scoreDisplay, GameSettings settings,
                          TextView countdownText, OnlineGame onlineGame, ActionCallback host) {
        this.activity = activity;
        this.context = activity;
        this.boardView = boardView;
        this.statusView = scoreDisplay;
        this.settings = this.options = settings;
        this.countdownText = countdownText;
        this.onlineGame = onlineGame;
        this.host = host;
        // The field sound is not declared in this class, so it comes from LocalGameState.
        this.sound = new SoundPlayer(activity, settings);
        boardView.controller = this;
    }

    /**
     * Puts back the saved game, if there is one.
     */
    @Override
    public void initialize() {
        // With no saved position nothing is restored, and game stays null.
        String position = settings.getSavedGame();
        if (StringUtil.isEmpty(position))
            return;
        try {
            // Each saved flag defaults to true when it is missing: the player is white, white
            // began, and the game is single-player.
            SideColor mine = settings.preferences.getBoolean("SavedGameMyCheckersAreWhites", true) ? SideColor.WHITE : SideColor.BLACK;
            SideColor first = settings.preferences.getBoolean("SavedGameBeginWhites", true) ? SideColor.WHITE : SideColor.BLACK;
            createGame(mine, settings.preferences.getBoolean("SavedGameIsSinglePlayer", true));
            // Positions come before the "|" and moves after it, with "&" between items; the limit
            // of -1 keeps an empty trailing part, so "p1&p2|" still gives two parts.
            String[] parts = settings.preferences.getString("ExtentedSavedGameHistory", "").split("\\|", -1);
            List<String> positions = new ArrayList<String>();
            List<Move> moves = new ArrayList<Move>();
            for (String p : parts[0].split("&"))
                if (!p.isEmpty())
                    positions.add(p);
            if (parts.length > 1)
                for (String m : parts[1].split("&"))
                    if (!m.isEmpty())
                        moves.add(Move.decode(m));
            // The saved position is added only when the counts differ. For example, "p1|m1" gives
            // one position and one move and leaves it out, while "p1&p2|m1" gives two positions
            // for one move and adds it as a third.
            if (positions.size() != moves.size())
                positions.add(position);
            game.restore(positions, moves, first);
            // The clock goes on from the saved time instead of starting at zero.
            statusView.timer.setElapsed(settings.getSavedTime());
            showGame();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while restoring drops the half-built game, so later calls see no game at
            // all.
            game = session = null;
        }
    }

    /**
     * A new game: asked for side and players, or as last time.
     */
    public void newGame(boolean ask) {
        if (!ask) {
            // Without the dialog, the side comes from the "MyCheckersAreWhites" preference, which
            // defaults to white.
            startGame(settings.preferences.getBoolean("MyCheckersAreWhites", true) ? SideColor.WHITE : SideColor.BLACK, settings.isSinglePlayer());
            return;
        }
        NewGameDialog.showNewGame(context, settings, true, new SideColorListener() {
            @Override
            public void onColorChosen(SideColor side) {
                // The player mode is read when the side is chosen, not when the dialog opens.
                startGame(side, settings.isSinglePlayer());
            }
        }, null, null);
    }

    /**
     * White always moves first. An exception is only printed, which can leave the game that
     * createGame built without a start.
     */
    public void startGame(SideColor mine, boolean single) {
        try {
            createGame(mine, single);
            game.start(SideColor.WHITE);
            statusView.timer.reset();
            showGame();
            sound.playSound(sound.loadSound(SoundIds.sound_new), 1.0f);
            Toast.makeText(context, R.string.term_toast_game_started, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the per-game flags. The human is always a Player for the chosen side; in
     * single-player mode the other side is an EnginePlayer around a new CheckersAi at the current
     * difficulty.
     */
    void createGame(SideColor mine, boolean single) throws Exception {
        singlePlayer = single;
        gameOver = false;
        selectedSquare = null;
        human = new Player(true, mine);
        Player other;
        if (single) {
            computer = new CheckersAi(settings.getDifficulty());
            other = new EnginePlayer(mine.opposite(), computer);
        } else {
            computer = null;
            other = new Player(true, mine.opposite());
        }
        CheckersBoard board = new CheckersBoard();
        // The white player is passed first, so the human comes first only when playing white.
        game = session = mine == SideColor.WHITE ? new CheckersGame(board, human, other) : new CheckersGame(board, other, human);
        game.myColor = mine;
    }

    /**
     * Shows the game as it stands; the computer moves if it is its turn. A finished game taken back
     * goes on, with its clock.
     */
    public void showGame() throws Exception {
        // A game that had ended but is running again has its clock resumed before gameOver is
        // recomputed.
        if (gameOver && game.state == GameState.Started)
            statusView.timer.resume();
        gameOver = game.state == GameState.Ended;
        boardView.showBoard(game.board);
        refreshMarks(null);
        host.onReady();
        // When the computer is to move, its reply starts on a separate thread after that thread's
        // delay.
        if (isBusy())
            ComputerMoveThread.scheduleMove(this);
    }

    /**
     * The local player; with two players on the device, the one to move.
     */
    public Player getCurrentPlayer() {
        if (!singlePlayer && game != null && game.currentPlayer != null)
            return game.currentPlayer;
        return human;
    }

    public Player getPlayer() {
        return getCurrentPlayer();
    }

    public Player getHumanPlayer() {
        // In a two-player game the side to move counts as the human, so ComputerMoveThread never
        // moves for either side.
        return singlePlayer ? human : game.currentPlayer;
    }

    public boolean hasComputerPlayer() {
        return computer != null;
    }

    /**
     * The computer is to move.
     */
    public boolean isBusy() {
        return game != null && game.isComputerMove();
    }

    /**
     * A tap on a square: picks one of the player's pieces, or moves the picked piece there. In a
     * chain of jumps, a tap on the piece again ends the turn.
     */
    public void onSquareTouched(Position square) {
        // Taps are ignored when there is no game or it is not running.
        if (game == null || game.state != GameState.Started)
            return;
        if (isBusy()) {
            Toast.makeText(context, R.string.term_toast_not_your_turn, Toast.LENGTH_SHORT).show();
            return;
        }
        // A second tap on the picked square ends the turn, if canSkip allows it for the side to
        // move.
        if (selectedSquare != null && selectedSquare.sameAs(square) && game.canSkip(game.currentColor)) {
            game.playForColor(game.currentColor);
            afterMove();
            return;
        }
        // With nothing picked, there is no move to look for.
        Move move = selectedSquare == null ? null : game.findMove(selectedSquare, square);
        if (move != null) {
            applyMove(move);
        } else if (game.canMove(square) && !game.canSkip(game.currentColor)) {
            selectedSquare = square;
            sound.playSound(sound.loadDropSound(), 1.0f);
            refreshMarks(square);
        }
    }

    public void applyMove(Move move) {
        // If the game refuses the move, nothing on screen changes.
        if (!game.makeMove(move.from, move.to))
            return;
        boardView.moveAndAdvance(move.from, move.to);
        sound.playSound(sound.loadWoodenFigureSound(), 1.0f);
        // a chain of jumps goes on from where the piece landed
        selectedSquare = game.state == GameState.Started && game.currentColor == move.side ? move.to : null;
        afterMove();
    }

    void afterMove() {
        // Once the turn has passed to the other side, the pick is dropped.
        if (game.currentColor != game.history.lastMove().side)
            selectedSquare = null;
        // A finished game ends here and schedules no computer move.
        if (game.state == GameState.Ended) {
            updateScores();
            endGame();
            return;
        }
        refreshMarks(selectedSquare);
        if (isBusy())
            ComputerMoveThread.scheduleMove(this);
    }

    /**
     * Shows the board as it stands, with the marks for the square picked (or none), on the UI
     * thread.
     */
    public void refreshMarks(final Position square) {
        // Posted to the UI thread, because this method is also reached from the computer's thread.
        boardView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The board is not redrawn while the view is animating or has moves queued.
                    if (!boardView.animating && boardView.pendingMoves.isEmpty())
                        boardView.showBoard(game.board);
                } catch (Exception e) {
                    // A failed redraw still lets the scores and marks update.
                    e.printStackTrace();
                }
                updateScores();
                new BoardRefreshTask(GameController.this, square).run();
                // This catches a game that ended on the computer's move, which reaches here
                // without going through afterMove.
                if (game.state == GameState.Ended && !gameOver)
                    endGame();
            }
        });
    }

    public void updateScores() {
        if (game == null)
            return;
        // Each side's score comes from its own SideEvaluation of the current board.
        statusView.showScores("" + new checkers.eval.SideEvaluation(game.board, SideColor.WHITE).score,
                "" + new checkers.eval.SideEvaluation(game.board, SideColor.BLACK).score);
    }

    /**
     * The result: the dialog, its sound and the stats.
     */
    @Override
    public void endGame() {
        gameOver = true;
        statusView.timer.stop();
        GameResult result = game.result;
        boolean draw = result == GameResult.Draw;
        // A win needs the winning colour to match the human's colour. For example, WhitesWin with
        // a black human gives (true == false), which is false, so it counts as a loss.
        boolean won = !draw && (result == GameResult.WhitesWin) == (human.color == SideColor.WHITE);
        int message;
        if (draw) {
            message = R.string.term_message_draw;
            sound.playSound(sound.loadDrawSound(), 1.0f);
        } else if (won) {
            message = R.string.term_message_you_won;
            sound.playSound(sound.loadWin2Sound(), 1.0f);
        } else {
            message = singlePlayer ? R.string.term_message_computer_wins : R.string.term_message_opponent_win;
            sound.playSound(sound.loadLostSound(), 1.0f);
        }
        if (singlePlayer) {
            StatsData stats = settings.getStats();
            // The level counts from 1 at difficultyMin. For example, with difficultyMin 2 and
            // difficulty 3, the level is 2.
            int level = settings.getDifficulty() - settings.difficultyMin + 1;
            PlayerStats playerStats = stats.forNumber(level);
            playerStats.addResult(draw ? PlayerStats.Result.Draw : won ? PlayerStats.Result.Win : PlayerStats.Result.Lost,
                    new Duration(won ? statusView.timer.getTime().value : 0L), false);
            settings.onGameOver();
        }
        boardView.post(ResultsDialogBuilder.buildRunnable(context, null, settings, message, false));
        host.onReady();
    }

    // GameControl: what the screen asks of its game
    @Override
    public int getVariant() {
        return 0;
    }

    @Override
    public boolean isUserTurn() {
        // It is the user's turn while the game runs and the computer is not the side to move.
        return game != null && game.state == GameState.Started && !isBusy();
    }

    @Override
    public boolean isGameRunning() {
        return game != null && game.state == GameState.Started;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public SessionData getSessionData() {
        return null;
    }

    @Override
    public void startGame() {
        newGame(true);
    }

    @Override
    public void setUpGame(boolean newGame) {
        newGame(newGame);
    }

    @Override
    public boolean canUndo(int moveLength) {
        // For example, with 2 moves in the history and moveLength 2, undo is not allowed.
        return game != null && game.history.size() > moveLength;
    }

    @Override
    public void notifyCallback() {
        host.onReady();
    }

    @Override
    public void resetGame() {
        game = session = null;
        host.onReady();
    }

    /**
     * The seconds left for an online move; shown from 15 down, in red with a tick when it is the
     * player's move.
     */
    @Override
    public void showCountdown(int seconds) {
        // Zero and values above 15 clear the text. For example, 16 shows nothing and 15 is shown.
        if (seconds == 0 || seconds > 15) {
            countdownText.setText("");
            return;
        }
        if (isUserTurn()) {
            countdownText.setTextColor(Color.RED);
            // Each call on the player's turn plays the tick, with 3 passed as its volume.
            sound.playSound(sound.loadSound(SoundIds.sound_tick), 3);
        } else {
            countdownText.setTextColor(Color.GREEN);
        }
        countdownText.setText(seconds + "");
    }

    // GameState: what the online game asks of this one (state 5: playing)
    @Override
    public boolean isState(int state) {
        // State 5 is true while the game runs; every other state is true while it does not.
        return state == 5 ? isGameRunning() : !isGameRunning();
    }

    @Override
    public boolean isActive(int state) {
        return isState(state);
    }

    @Override
    public boolean isPlayerTurn() {
        return isUserTurn();
    }

    @Override
    public boolean isFinished() {
        return game != null && game.state == GameState.Ended;
    }

    @Override
    public void setState(int state) {
        // Only state 0 resets the game; other states are ignored.
        if (state == 0)
            resetGame();
    }

    @Override
    public void reset() {
        resetGame();
    }

    @Override
    public void setRunning(boolean running) {
        if (running)
            statusView.timer.resume();
        else
            statusView.timer.pause();
    }

    @Override
    public void finish() {
        // This marks the game ended without a result, dialog or stats.
        if (game != null)
            game.state = GameState.Ended;
    }

    @Override
    public void retry() {
        newGame(true);
    }

    @Override
    public void onMoveReceived() {
        // A move from the online game is shown by the same redraw the local moves use.
        refreshMarks(null);
    }

    @Override
    public int getRank() {
        return settings.getDifficulty();
    }

    @Override
    public SessionData getSessionId() {
        return settings.getSession();
    }
}
