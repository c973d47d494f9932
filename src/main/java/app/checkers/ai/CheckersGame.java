/*
 * Adapts the generic Game to checkers: it installs the rules, lets the side to move pass only
 * after its own capture, and after each applied move narrows the follow-up moves kept in
 * sequences.
 */
package app.checkers.ai;

import app.engine.game.GameState;
import app.engine.history.Move;
import app.engine.history.MoveType;
import app.game.model.SideColor;
import app.engine.game.Game;
import app.engine.board.Board;
import app.engine.game.Player;
import checkers.eval.DraughtsRules;

import java.util.ArrayList;
import java.util.List;

public class CheckersGame extends Game
{
  public CheckersGame(Board field, Player dw, Player lw)
    throws Exception
  {
    super(field, dw, lw);
    rules = new DraughtsRules(field);
    // This overwrites the DraughtsRules set on the line above, so rules ends up a ResultEvaluator.
    rules = new ResultEvaluator(field);
  }
  
  @Override
  public boolean canSkip(SideColor side)
  {
	  // Passing is allowed only mid-turn, after the current side's last recorded move was a
	  // capture.
	  return (state == GameState.Started && 
		      currentColor == side &&
		      history.size() > 0 &&
		      history.last().color == currentColor &&
		      history.last().type == MoveType.BeatMove);
  }
  
  @Override
  public void notifyTurnEnd()
  {
    if (board.sequenceActive || board.sequenceCount >= 2)
      board.sequenceActive = false;
  }
  
  @Override
  public void onMoveApplied(Move tmt_move)
  {
    final List<Move> valid_moves = rules.getMovesFor(tmt_move);
    
    if (valid_moves != null)
    {
      sequences = new ArrayList<Move>(valid_moves);

      if (history != null && valid_moves.size() > 0)
      {
        // Walks back through the current side's consecutive moves and stops at the first move by
        // the other colour.
        for (int i = history.size() - 1; i >= 0; i--)
        {
          final Move mt_moveb = history.get(i);
          
          if (mt_moveb.color != currentColor)
            break;
          
          for (Move checked : valid_moves)
          {  // drop moves that end where this history move started
            // If a piece jumped from A to B, a follow-up landing back on A is removed.
            if (checked.to.sameAs(mt_moveb.from)) 
              sequences.remove(checked);
          }
        }
      }
      
      if (sequences.size() != 0)
        return;
    }
    
    // Reached when there are no follow-ups or all were filtered out, so null means no
    // continuation.
    sequences = null;
  }
}
