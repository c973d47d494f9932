package app.engine.board;

import java.util.ArrayList;
import java.util.List;

import app.game.model.SideColor;

/**
 * A square board whose subclass lays out the squares and the starting pieces (initBoard). Its
 * position reads and writes as text: a character a square, row by row, 'w' and 'b' for the
 * pieces and '.' for an empty square.
 */
public abstract class Board {
    public int size;
    public Square[][] grid;
    public Square[][] cells;
    public int rows;
    public int columns;
    public List<Square> squares = new ArrayList<Square>();
    /**
     * Swaps the starting corners of the two sides.
     */
    public boolean reversed = false;
    public boolean sequenceActive = false;
    public int sequenceCount = 0;
    public int repeatCount = 0;
    public int position = 0;
    public int movesLeft = -1;

    public Board(byte size) {
        this.size = size;
        this.grid = this.cells = new Square[size][size];
        this.rows = this.columns = size;
        initBoard();
    }

    public Board(String position, int size) throws Exception {
        this((byte) size);
        load(position);
    }

    public abstract void initBoard();

    /**
     * Lists the squares once the grid is laid out.
     */
    public void finishSetup() {
        squares.clear();
        for (Square[] row : grid)
            for (Square square : row)
                squares.add(square);
    }

    public void load(String position) throws Exception {
        if (position.length() != size * size)
            throw new Exception("Bad position: " + position);
        for (int i = 0; i < position.length(); i++) {
            char c = position.charAt(i);
            grid[i / size][i % size].piece = c == 'w' ? new Piece(SideColor.WHITE) : c == 'b' ? new Piece(SideColor.BLACK) : null;
        }
    }

    public boolean isOnBoard(Position p) {
        return p.row >= 0 && p.row < size && p.col >= 0 && p.col < size;
    }

    public Square getSquare(Position p) {
        return grid[p.row][p.col];
    }

    /**
     * White starts at the top and heads down, unless the board is reversed.
     */
    public Direction getDirection(SideColor side) {
        return (side == SideColor.WHITE) != reversed ? Direction.DOWN : Direction.UP;
    }

    public Direction directionOf(SideColor side) {
        return getDirection(side);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Square square : squares)
            sb.append(square.piece == null ? '.' : square.piece.side == SideColor.WHITE ? 'w' : 'b');
        return sb.toString();
    }
}
