/*
 * Paints a 6x6 board: the wood canvas from GridLabelPainter, a wood-cells bitmap sized to the
 * grid, and an outline on every other cell. The constructor sets the grid size and the paints that
 * drawBackground reads; labels are off and mirroring comes from the caller.
 */
package app.sudoku.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import app.board.base.BitmapBuffer;
import app.board.base.GridLabelPainter;

import elmelio.corners.mini.R;
import app.util.AppHelpers;

public class BoardDrawer extends GridLabelPainter {

	public BoardDrawer(View view, boolean mirror) {
		
		super(view, R.drawable.wood_canvas);
		
		activeBitmap = new BitmapBuffer(view, R.drawable.wood_cells_2);
		
		columns = 6;
		rows = 6;

		paint = null;
		labelMode = GridLabelPainter.LabelMode.NO;
		
		mirrored = mirror;
		
		bitmap.tiled = true;

		secondaryPaint = new Paint();
		secondaryPaint.setColor(0xFFFEE5B8);
		secondaryPaint.setStrokeWidth(1);
		secondaryPaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint();
		textPaint.setColor(0xFF000000);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.LEFT);

		measurePaint = new Paint();
		measurePaint.setColor(0xBBFFFFFF);
		measurePaint.setAntiAlias(true);
		measurePaint.setFakeBoldText(true);
		measurePaint.setStyle(Paint.Style.FILL);
		measurePaint.setTextAlign(Paint.Align.LEFT);
		
        // These assignments replace the secondaryPaint and textPaint built above, so drawing uses
        // the dark outline color and light text set here; measurePaint keeps its earlier setup.
        secondaryPaint = new Paint();
        secondaryPaint.setColor(0xFF55392B);
        int lineWidth = (int) AppHelpers.dpToPx(1.0F, view.getContext());
        // A converted width of exactly 2 becomes 3 and anything below 1 becomes 1; for example 1
        // stays 1 and 4 stays 4.
        secondaryPaint.setStrokeWidth(Math.max(1, lineWidth == 2 ? 3 : lineWidth));
        secondaryPaint.setStyle(Paint.Style.STROKE);
        
        textPaint = new Paint();
        textPaint.setColor(0xFFFEE5B8);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
	}
	
	@Override
	public void drawBackground(Canvas canvas, int width, int height, int margins, int cellSize, int mainOffset) {
		
		// The cell bitmap is resized to the full six-cell square and drawn at mainOffset on both
		// axes, so the grid is placed as a square from that offset.
		int size = cellSize * 6;
		activeBitmap.setSize(size, size);

		canvas.drawBitmap(activeBitmap.bitmap, mainOffset, mainOffset, null);

		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {

				// Cells where x+y is odd get the outline, giving a checkerboard: (0,1) and (1,0)
				// are outlined, while (0,0) and (1,1) are not.
				boolean secondaryColor = (x + y) % 2 == 1;

				int cellX = x * cellSize + mainOffset;
				int cellY = y * cellSize + mainOffset;

				if (secondaryColor && secondaryPaint != null) {

					
					// The rectangle ends one pixel before the next cell: with cellSize 50 and
					// offset 10, cell (1,0) spans 60 to 109, so the outline stays inside its own
					// cell.
					canvas.drawRect(new Rect(cellX, cellY, cellX + cellSize - 1, cellY + cellSize - 1), secondaryPaint);
				}
			}
		}
	}
}
