package app.checkers.ai;

import app.checkers.core.GameResult;
import app.checkers.core.PieceColor;
import app.checkers.game.Board;
import app.checkers.game.BoardMove;
import app.checkers.game.MoveCounter;
import app.checkers.variants.VariantRules;

import java.util.List;

public class ResultEvaluator extends VariantRules
{  
  public PositionScorer newScorer()
  {
	  return new PositionScorer(board);
  }
  
  @Override
  public GameResult generateMoves(List<BoardMove> list, PieceColor side, MoveCounter counter)
  {
    final PositionScorer scorer = newScorer(); 
    final GameSettings whites = (GameSettings) scorer.white;
    final GameSettings black = (GameSettings) scorer.black;

    // after more than 160 moves the side with the higher score wins,
    // equal scores draw
    if (counter != null && counter.count() > 160)
    {
      // The 160-move rule is checked before the 60-move rule. A null counter skips both rules.
      if (whites.score == black.score)
        return GameResult.Draw;
      else if (whites.score > black.score)
        return GameResult.WhitesWin;
      else return GameResult.BlacksWin;
    }
    
    // after more than 60 moves a side whose pieces fill its target zone wins
    if (counter != null && counter.count() > 60)
    {
      boolean white_secure = scorer.isSecure(board, PieceColor.WHITE);
      boolean black_secure = scorer.isSecure(board, PieceColor.BLACK);
      
      // When both sides or neither side is secure, the decision falls through to the terminal
      // checks.
      if (white_secure && !black_secure)
        return GameResult.WhitesWin;
      else if (black_secure && !white_secure)
        return GameResult.BlacksWin;
    }
    
    // A terminal black evaluation wins for black whatever side is given. A terminal white
    // evaluation wins only when side is WHITE.
    if (black.isTerminal() && whites.isTerminal())
      return GameResult.Draw;   
    else if (black.isTerminal())
      return GameResult.BlacksWin;
    else if (whites.isTerminal() && side == PieceColor.WHITE)
      return GameResult.WhitesWin;
    else
      return GameResult.Undefined;
  }
  
  public ResultEvaluator(Board field) throws Exception
  {
    super(field);
  }
}
