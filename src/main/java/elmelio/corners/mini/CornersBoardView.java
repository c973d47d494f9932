/*
 * Lays out and draws the 6x6 Corners board. Cells alternate dark and light, and each figure is
 * drawn with a black or white skin chosen by its colour. placeCell fills the cell at a position
 * and records that position in cellMap. setFlipped turns the whole view by 180 degrees on API 11
 * and above. Separately, the mirror setting is applied as a horizontal scale of -1.
 */
package elmelio.corners.mini;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import elmelio.logic.figures.Figure;
import elmelio.logic.game.FigureColor;
import elmelio.logic.game.Position;
import elmelio.ui.Drawing;
import elmelio.ui.board.GameBoardView;
import elmelio.ui.games.BoardCell;
import elmelio.ui.games.CustomDraw;
import elmelio.ui.games.GameSettings;

public class CornersBoardView extends GameBoardView {

	@Override
	protected int getCellCount() {
		return 6;
	}

	public CornersBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CornersBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornersBoardView(Context context) {
		super(context);
	}

	@Override
	protected BoardCell createCell(Context context, int x,
			int y) {
		// A cell is dark when x+y is odd: (0,0) is light and (1,0) is dark.
		boolean dark = (x + y) % 2 == 1;
		
		return new CornersCell(context,dark);
	}
	
	@Override
	protected CustomDraw createCellDraw(
			Figure fig) {
		if (fig.color == FigureColor.BLACK)
			return new CustomDraw(this,R.drawable.ch_black_skin);
		else
			return new CustomDraw(this,R.drawable.ch_white_skin);
		
	}

	@Override
	protected void createCellsHelper() {
		cellsHelper = new CornersCellsHelper(this);
	}

	@Override
	public void placeCell(Position position, Drawing drawing) {
		// The cell array is indexed [y][x], and cellMap maps each cell back to its position.
		BoardCell cell = getCells()[position.y][position.x];
		
		cellMap.put(cell,position);
		
		cell.setDrawing(drawing);
	}
	
	@Override
	public void setFlipped(boolean flipped) {
		// Acts only when the value changes and the API level is at least 11; below that the
		// flipped field stays unchanged. Exceptions are swallowed.
		if (flipped != this.flipped) {
			try {
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					if (flipped)
						setRotation(180);
					else setRotation(0);
					
					
					this.flipped = flipped;	
					updateFlip();
					
					refreshCells();
					layoutCells();
					
					invalidateBoard();
				}
				
			} catch (Exception e) {
				
			}
		}
	}
		
	@Override
	protected void layoutCells() {
		int cellSize = getCellSize();
		int cellsMarginSize = getCellsMarginSize();
		int n = getCellCount();
				
		// Unflipped cells are inset by one pixel on the left and top, flipped cells on the right
		// and bottom, so every cell stays cellSize-1 wide. For example, with margin 10 and size
		// 50, cell (0,0) spans 11..60 unflipped and 10..59 flipped.
		int cellLeft = cellsMarginSize + (flipped ? 0 : 1);
		int cellTop = cellsMarginSize + (flipped ? 0 : 1);
		int cellRight = cellsMarginSize + cellSize + (flipped ? -1 : 0);
		int cellBottom = cellsMarginSize + cellSize + (flipped ? -1 : 0);
		
		if (frame != null) {
			// With 6 cells of size 50 and margin 10, fSize = 300+10-1 = 309, so the frame spans
			// 10..309.
			int fSize = n * cellSize + cellsMarginSize - 1;
			
			frame.setBounds(cellsMarginSize,cellsMarginSize,fSize,fSize);
		}
		
		for (int x = 0; x < n; x++) {
			for (int y = 0; y < n; y++) {
				Rect r = new Rect(x * cellSize + cellLeft,
						y * cellSize + cellTop,
						x * cellSize + cellRight,
						y * cellSize + cellBottom);
				
				getCells()[y][x].setBounds(r);
			}
		}
	}
	
	public boolean isFlipped() {
		// Reports the mirror setting, not the flipped field that setFlipped sets. It returns false
		// when no settings instance exists.
		return getSettings() != null && getSettings().isBoardMirrored();
	}
	
	public void updateFlip() {
		if (isFlipped()) {
			this.setScaleX(-1);
		} else {
			this.setScaleX(1);
		}
	}
	
	public CornersSettings getSettings() {
		return (CornersSettings)GameSettings.getInstance();
	}
}
