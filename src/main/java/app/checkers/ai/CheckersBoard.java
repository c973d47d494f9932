/*
 * Builds the 6x6 board for the checkers AI: each square's colour comes from the parity of its row
 * and column, and each side starts with six pieces in opposite 2x3 corners, with the colours
 * swapped on a reversed board.
 */
package app.checkers.ai;

import app.game.model.SideColor;
import app.engine.board.Position;
import app.engine.board.SquareColor;
import app.engine.board.Board;
import app.engine.board.Piece;
import app.engine.board.Square;

public class CheckersBoard extends Board
{
  @Override
  public void initBoard()
  {
    for (int i = 0; i < size; i++)
      for (int j = 0; j < size; j++)
      {
        Square sq;
        // Odd row-plus-column squares are Black, so row 0 column 1 is Black and row 0 column 0 is
        // White.
        if ((i + j) % 2 == 1)
        {
          // Position takes the column first, so x is j and y is i.
          sq = new Square(new Position(j, i), SquareColor.Black, true);
          grid[i][j] = sq;
        }
        else
        {
          sq = new Square(new Position(j, i), SquareColor.White, true);
          grid[i][j] = sq;
        }
        
        // pieces start in two opposite 2x3 corners
        if ((i == 1 || i == 0) && (j == 5 || j == 4 || j == 3))
        {
          // Rows 0 to 1, columns 3 to 5 get WHITE pieces, or BLACK when reversed.
          Piece pawn = new Piece(reversed ? SideColor.BLACK : SideColor.WHITE);
          try
          {
            sq.place(pawn);
          }
          catch (Exception ex)
          {
          }
        }
        else if ((i == 5 || i == 4) && (j == 0 || j == 1 || j == 2))
        {
          Piece pawn = new Piece(reversed ? SideColor.WHITE : SideColor.BLACK);
          try
          {
            sq.place(pawn);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    // Runs after the loop, once every grid cell holds a square and all twelve pieces are placed.
    finishSetup();
  }
  
  public CheckersBoard()
  {
    // The size 6 is passed as a byte here and as an int in the FEN constructor.
    super((byte) 6);
  }
  
  public CheckersBoard(String fen) throws Exception
  {
    super(fen, 6);
  }
}
