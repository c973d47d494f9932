/*
 * Extends the draughts rules with a result check that runs in a fixed order: a score decision
 * after a long game, then a zone-filling win after a medium-length game, then terminal positions.
 */
package app.checkers.ai;

import app.engine.game.GameResult;
import app.game.model.SideColor;
import app.engine.board.Board;
import app.engine.history.Move;
import app.engine.history.MoveHistory;
import checkers.eval.DraughtsRules;

import checkers.eval.SideEvaluation;

import java.util.List;

public class ResultEvaluator extends DraughtsRules
{  
  public PositionScorer newScorer()
  {
	  // A new scorer is built from state on each call, so it reflects any groups applied since.
	  return new PositionScorer(state);
  }
  
  public GameResult generateMoves(List<Move> list, SideColor side, MoveHistory counter)
  {
    final PositionScorer scorer = newScorer(); 
    final SideEvaluation whites = (SideEvaluation) scorer.firstSide;
    final SideEvaluation black = (SideEvaluation) scorer.secondSide;

    // after more than 160 moves the side with the higher score wins,
    // equal scores draw
    if (counter != null && counter.count() > 160)
    {
      if (whites.score == black.score)
        return GameResult.Draw;
      else if (whites.score > black.score)
        return GameResult.WhitesWin;
      else return GameResult.BlacksWin;
    }
    
    // after more than 60 moves a side whose pieces fill its target zone wins
    if (counter != null && counter.count() > 60)
    {
      boolean white_secure = scorer.isSecure(state, SideColor.WHITE);
      boolean black_secure = scorer.isSecure(state, SideColor.BLACK);
      
      // If both sides or neither side is secure, no winner is decided here and the checks
      // continue.
      if (white_secure && !black_secure)
        return GameResult.WhitesWin;
      else if (black_secure && !white_secure)
        return GameResult.BlacksWin;
    }
    
    // Both terminal gives a draw, black terminal alone gives BlacksWin, and white terminal gives
    // WhitesWin only when side is WHITE; otherwise the result is Undefined.
    if (black.isTerminal() && whites.isTerminal())
      return GameResult.Draw;   
    else if (black.isTerminal())
      return GameResult.BlacksWin;
    else if (whites.isTerminal() && side == SideColor.WHITE)
      return GameResult.WhitesWin;
    else
      return GameResult.Undefined;
  }
  
  public ResultEvaluator(Board field) throws Exception
  {
    super(field);
  }
}
