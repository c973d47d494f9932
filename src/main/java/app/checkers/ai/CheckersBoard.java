package app.checkers.ai;

import app.checkers.core.PieceColor;
import app.checkers.core.Position;
import app.checkers.core.SquareColor;
import draughts.game.NotationBoard;
import app.checkers.game.Piece;
import app.checkers.game.Square;

/**
 * 6x6 board built by initBoard.
 */
public class CheckersBoard extends NotationBoard
{
  @Override
  public void initBoard()
  {
    for (int i = 0; i < size; i++)
      for (int j = 0; j < size; j++)
      {
        Square sq;
        // Squares where (i + j) is odd are black, for example i=0, j=1.
        if ((i + j) % 2 == 1)
        {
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
          // Rows 0-1, columns 3-5 get one side and rows 4-5, columns 0-2 get the other, six pieces
          // each. reversed swaps the two colors. Pieces are placed whatever the square color.
          Piece pawn = new Piece(reversed ? PieceColor.BLACK : PieceColor.WHITE);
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
          Piece pawn = new Piece(reversed ? PieceColor.WHITE : PieceColor.BLACK);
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
    finishSetup();
  }
  
  public CheckersBoard()
  {
    super((byte) 6);
  }
  
  public CheckersBoard(String fen) throws Exception
  {
    super(fen, 6);
  }
}
