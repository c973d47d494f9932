/*
 * Renders one numbered puzzle tile into its own bitmap: a wooden button background overlaid with
 * this tile's slice of a full-board picture, plus an optional translucent highlight when drawn.
 */
package app.fifteen;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import elmelio.corners.mini.R;
import elmelio.corners.mini.fifteen.BaseDraw;

public class TileDraw extends BaseDraw {

	public Paint highlightPaint;

	public boolean highlighted = false;
	public int tileNumber = 1;

	public TileDraw(View view, int level, int tileNumber) {

		super();
		this.view = view;

		this.tileNumber = tileNumber;

		highlightPaint = new Paint();
		highlightPaint.setColor(Color.WHITE);
		// Alpha 100 of 255 keeps the tile visible under the white wash.
		highlightPaint.setAlpha(100);
		highlightPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public Bitmap resize(Bitmap bitmap, int resID, int width, int height) {

		if (bitmap != null) bitmap.recycle();

		Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Drawable background = view.getResources().getDrawable(R.drawable.wooden_button);
		background.setBounds(0, 0, width, height);
		background.draw(canvas);

		Drawable tile = view.getResources().getDrawable(R.drawable.l_01);
		int tn = tileNumber - 1;
		// The picture is stretched to 4x4 tiles and shifted so this tile's cell lands at the
		// origin. For example, tileNumber 6 gives tn 5, column 1 and row 1, so the bounds are (-w,
		// -h, 3w, 3h).
		tile.setBounds(new Rect(-(tn % 4) * width, -(tn / 4) * height, -(tn % 4) * width + width * 4, -(tn / 4) * height + height * 4));
		tile.draw(canvas);

		return result;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (highlighted && bitmap != null) {
			// The inset is a tenth of the bitmap width on each side, with the width used for both
			// axes, so a 100 px tile gets an 80 px square.
			int indent = bitmap.getWidth() / 10;
			canvas.drawRect(new Rect(x + indent, y + indent, x + bitmap.getWidth() - indent, y + bitmap.getWidth() - indent), highlightPaint);
		}
	}

}
