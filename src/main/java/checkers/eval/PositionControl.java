/*
 * Judges board control per side from SideEvaluation's weight and control tables, choosing the up
 * or down tables by the side's direction. hasFullControl sums weights over all occupied squares
 * and control values over the side's own pieces and needs both to equal fullControl;
 * hasStrongPosition asks whether any own piece stands where the opposite direction's weight is
 * positive. The constructor puts a white evaluation in firstSide and a black one in secondSide,
 * which getResult casts back.
 */
package checkers.eval;

import app.game.model.SideColor;
import app.engine.board.Direction;
import app.engine.board.Board;
import app.engine.board.Square;
import app.game.engine.SidePair;

public class PositionControl extends SidePair{
    public boolean hasFullControl(Board board,SideColor side){
        int total=0;
        int own=0;
        if(board.getDirection(side)==Direction.UP){
            for(Square square:board.squares)
                if(square.piece!=null){
                    total+=SideEvaluation.upWeights[square.position.row][square.position.col];
                    if(square.piece.side==side)
                        own+=SideEvaluation.upControl[square.position.row][square.position.col];
                }
        }
        else{
            for(Square square:board.squares)
                if(square.piece!=null){
                    total+=SideEvaluation.downWeights[square.position.row][square.position.col];
                    if(square.piece.side==side)
                        own+=SideEvaluation.downControl[square.position.row][square.position.col];
                }
        }
        // Both sums must match exactly, so any occupied square with weight, of either side,
        // changes total and can break full control.
        return total==SideEvaluation.fullControl&&own==SideEvaluation.fullControl;
    }
    public boolean hasStrongPosition(Board board,SideColor side){
        int count=0;
        if(board.getDirection(side)==Direction.UP){
            for(Square square:board.squares)
                if(square.piece!=null)
                    if(SideEvaluation.downWeights[square.position.row][square.position.col]>0&&square.piece.side==side)
                        count++;
        }else{
            for(Square square:board.squares)
                if(square.piece!=null)
                    if(SideEvaluation.upWeights[square.position.row][square.position.col]>0&&square.piece.side==side)
                        count++;
        }
        return count>0;
    }
    public PositionControl(Board board){
        this.firstSide=new SideEvaluation(board,SideColor.WHITE);
        this.secondSide=new SideEvaluation(board,SideColor.BLACK);
    }
}
