/*
 * Square custom view that paints a list of tile drawables, each optionally turned 180 degrees
 * about its own center. The base init, createTiles, layoutTiles and loadBackground methods throw,
 * so a subclass must override them. Every constructor calls init. Each size change with both sides
 * above zero sets boardSize to the width and fits the background to the view. It then runs
 * layoutTiles, loadBackground and createTiles, in that order.
 */
package app.fifteen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import elmelio.corners.mini.fifteen.BaseDraw;

public class BoardView extends View implements View.OnTouchListener {

	public Drawable background = null;
	public int boardSize = 480;
	/**
	 * Tiles are drawn in list order, so later ones paint over earlier ones, and null entries are
	 * skipped.
	 */
	public List<BaseDraw> tiles = new ArrayList<BaseDraw>();
	public boolean rotated = false;

	public BoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public BoardView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public BoardView(Context context) {
		super(context);

		init(context);
	}

	public void createTiles() {
		/**
		 * Use in a derived classes
		 */
		throw new NullPointerException();
	}

	public void init(Context context) {
		/**
		 * Use in a derived classes
		 */
		throw new NullPointerException();
	}

	public void drawTiles(Canvas canvas) {

		for (BaseDraw tile : tiles) {
			if (tile != null) {
				drawTile(canvas, tile);
			}
		}
	}

	public void drawTile(Canvas canvas, BaseDraw tile) {

		if (rotated) {
			Rect bounds = tile.getBounds();
			// save and restore keep the rotation local to this tile; without them every later tile
			// would be drawn on a rotated canvas.
			canvas.save();
			canvas.rotate(180, bounds.centerX(), bounds.centerY());
			tile.draw(canvas);
			canvas.restore();
		} else {
			tile.draw(canvas);
		}
	}

	public void addTile(BaseDraw tile) {
		tiles.add(tile);
	}

	public void layoutTiles() {
		/**
		 * Use in a derived classes
		 */
		throw new NullPointerException();

	}

	public void loadBackground(Context context) {
		/**
		 * Use in a derived classes
		 */
		throw new NullPointerException();

	}

	public void clearTiles() {
		tiles.clear();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Height is set to the width, so the board is always square whatever height the parent
		// offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		// A zero width or height is ignored, so layout and tile creation never run on an empty
		// view.
		if (w>0 && h>0) {
			boardSize = w;

			if (background != null) background.setBounds(0, 0, w - 1, h - 1);

			layoutTiles();
			loadBackground(getContext());
			createTiles();
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
