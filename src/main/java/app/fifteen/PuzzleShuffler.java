/*
 * Keeps a 4x4 sliding-puzzle board as a 16-int row-major array, with 0 as the empty cell. shuffle
 * scrambles a fixed start by applying random legal slides through moveTile, which returns the new
 * board and the changed cells. isSolved checks for the ordered layout.
 */
package app.fifteen;

import android.graphics.Point;

import java.util.Random;

import app.util.AppSettings;

public class PuzzleShuffler {

	/**
	 * Seeded from AppSettings, so the same seed yields the same sequence of shuffles.
	 */
	public static Random random = new Random( AppSettings.getInstance().getSeed() );

	public static int[] shuffle() {
		// The starting position
		int[] result = {
			2, 6, 3, 12, 
			5, 1, 4, 11, 
			9, 7, 15, 14, 
			8, 13, 10, 0};		

		// Makes 99 attempts; a picked cell with no empty cell in line yields null and is skipped,
		// so only legal slides are applied.
		for (int i=0;i<99;i++) {
			int tile = Math.abs(random.nextInt(16));
			
			MoveResult moveResult = moveTile(result, tile, false);
			if (moveResult != null) result = moveResult.board;
		}
		
		return result;
	}
	
	public static Point indexToPoint(int index) {
		
		int col = index % 4;
		int row = index / 4;
		return new Point(col, row);
	}

	// Slides the tiles between the given tile and the empty cell of its row or column;
	// returns null when no empty cell is in line with the tile
	public static MoveResult moveTile(int[] board, int tile, boolean createDuplicate) {
		
		int[] _board = board;
		
		// Returns null for an index past the board or for the empty cell itself.
		if (tile >= _board.length || _board[tile] == 0) return null;
		
		if (createDuplicate) _board = board.clone();
				
		Point p = indexToPoint(tile);
		
		// Lookups read board while writes go to _board, so with createDuplicate the caller's array
		// is left untouched. Example, row 0 = 0,6,3,12 and tile 2: the empty cell is found at i=0,
		// cells 0 and 1 take 6 and 3, cell 2 becomes 0, and steps = 0,1,2.
		for(int i=0; i<p.x; i++) {
			if (board[p.y * 4 + i] == 0) {

				int[] steps = new int[p.x - i +1];
				int stepIndex = 0;
				for(int j=i; j<p.x; j++) {
					_board[p.y * 4 + j] = _board[p.y * 4 + j + 1];
					steps[stepIndex++] = p.y * 4 + j;
				}
				_board[tile] = 0;				
				steps[stepIndex++] = tile;							
				return new MoveResult( _board, steps );
			}
		}

		for(int i=3; i>p.x; i--) {
			if (board[p.y * 4 + i] == 0) {
				int[] steps = new int[i - p.x +1];
				int stepIndex = 0;
				for(int j=i; j>p.x; j--) {
					_board[p.y * 4 + j] = _board[p.y * 4 + j - 1];
					steps[stepIndex++] = p.y * 4 + j;
				}
				_board[tile] = 0;				
				steps[stepIndex++] = tile;							
				return new MoveResult( _board, steps );
			}
		}

		for(int i=0; i<p.y; i++) {
			if (board[i * 4 + p.x] == 0) {
				int[] steps = new int[p.y - i +1];
				int stepIndex = 0;
				for(int j=i; j<p.y; j++) {
					_board[j * 4 + p.x] = _board[(j + 1) * 4 + p.x];
					steps[stepIndex++] = j * 4 + p.x;
				}
				_board[tile] = 0;				
				steps[stepIndex++] = tile;							
				return new MoveResult( _board, steps );
			}
		}

		for(int i=3; i>p.y; i--) {
			if (board[i * 4 + p.x] == 0) {
				int[] steps = new int[i - p.y +1];
				int stepIndex = 0;
				for(int j=i; j>p.y; j--) {
					_board[j * 4 + p.x] = _board[(j - 1) * 4 + p.x];
					steps[stepIndex++] = j * 4 + p.x;
				}
				_board[tile] = 0;				
				steps[stepIndex++] = tile;							
				return new MoveResult( _board, steps );
			}
		}
		
		return null;
	}

	public static boolean isSolved(int[] board) {

		// Given each of 1..15 appears once, only 1..15 in order followed by the empty cell passes.
		if (board[15] != 0) return false;
		
		for(int i=0; i<=13; i++) {
			if (board[i] != board[i+1] - 1) return false;
		}
			
		return true;
	}
}
