/*
 * Game dialog subclass that only holds the session, settings, board view, notation board and two
 * player-state references.
 */
package app.board;

import app.game.dialog.GameDialog;
import app.game.dialog.GameSettings;
import draughts.game.GameSession;
import draughts.game.NotationBoard;
import draughts.game.PlayerState;

public class GameBoard extends GameDialog {

	public GameSession theme;
	public GameSettings selection;
	public BoardView boardView;

	public NotationBoard grid;
	public PlayerState cells, overlay;

}
