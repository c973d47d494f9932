/*
 * Combines WHITE and BLACK SideEvaluation results for one board, reports whether either side is
 * terminal, and tests whether a colour has filled its target zone.
 */
package app.checkers.ai;

import app.engine.board.Direction;
import app.game.model.SideColor;
import app.engine.board.Board;
import app.engine.board.Piece;
import app.engine.board.Square;
import app.game.engine.SidePair;

import checkers.eval.SideEvaluation;

public class PositionScorer extends SidePair
{
  /* true when the evaluation of either side is terminal */
  public boolean isTerminal()
  {
	  return ((SideEvaluation) firstSide).isTerminal() || 
			 ((SideEvaluation) secondSide).isTerminal();
  }
  
  // both weighted zone counts have to reach 6 for the given color
  public boolean isSecure(Board board, SideColor color)
  {
    int in_row = 0;
    int out_row = 0;        
    final Direction direction = board.directionOf(color);
    
    for (Square f : board.squares)
    {
       Piece pawn = f.piece;
       if (pawn == null) continue;
           
       if (direction == Direction.UP)
       {
         // Every occupied square adds its zone weight, but only the colour's own pieces add to the
         // own-zone count.
         in_row += SideEvaluation.upZone[f.position.y][f.position.x];
         if (pawn.color == color)
           out_row += SideEvaluation.upOwnZone[f.position.y][f.position.x];
       }
       else
       {
         in_row += SideEvaluation.downZone[f.position.y][f.position.x];
         if (pawn.color == color)
           out_row += SideEvaluation.downOwnZone[f.position.y][f.position.x];
       }
    }
    
    // Both sums must be exactly 6, so a total above 6 also fails.
    return (in_row == 6 && out_row == 6);        
  }

  /** Holds the evaluations of both sides */
  public PositionScorer(Board board)
  {
    // ResultEvaluator reads firstSide as white and secondSide as black, so this order must stay.
    firstSide = new SideEvaluation(board, SideColor.WHITE);
    secondSide = new SideEvaluation(board, SideColor.BLACK);
  }
}
