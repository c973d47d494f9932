/*
 * Board cell identified by row and column, with comparison by position, a "column_row" text form
 * and list subtraction by position.
 */
package app.game.model;

import java.util.ArrayList;
import java.util.List;

public class Cell {
	public int row;
	public int column;
	public List<Cell> neighbours;
	
	/**
	 * Returns a new list and leaves both inputs unchanged. Removal uses equals, which Cell does
	 * not override, so it removes the very object i copied from complete, once for each time that
	 * object appears.
	 */
	public static List<Cell> subtract(List<Cell> complete, List<Cell> excluded)
	{
		List<Cell> next = new ArrayList<Cell>();
		
		next.addAll(complete);
		
		for( Cell i : complete ){
			boolean isSubtracted = false;
			for( Cell j : excluded ){
				if ( j.sameAs(i) ){
					isSubtracted = true;
					break;
				}
			}
			if ( isSubtracted )
				next.remove(i);
		}
		
		return next;
	}
	
	public Cell() {
		this.neighbours = new ArrayList<Cell>();
	}
	
	public Cell(int r, int c) {
		row = r;
		column = c;
		this.neighbours = new ArrayList<Cell>();
	}
	
	// Parses the "column_row" form produced by toString()
	public static Cell parse(String t)
	{
		String [] lines = t.split("\\_");
		
		// Example: "3_5" gives column 3, row 5; input without "_" or with non-numeric parts
		// throws.
		int row = Integer.parseInt(lines[1]);
		int col = Integer.parseInt(lines[0]);
		
		return new Cell(row, col);
	}
	
	public boolean sameAs(Cell other)
	{
		if ( other == null )
			return false;
		
		return this == other || (this.row == other.row && this.column == other.column);
	}
	
    public String toString(){
        String result = "";
        result += this.column + "_" + this.row;
        return result;
    }
}
