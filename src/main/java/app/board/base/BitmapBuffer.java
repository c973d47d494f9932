/*
 * Renders a drawable resource into a cached ARGB bitmap and redraws only when the requested size
 * changes; load asks for a square.
 */
package app.board.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A drawable resource drawn into a bitmap of the size asked for, stretched or, when tiled,
 * repeated at its own size.
 */
public class BitmapBuffer {
    public final View view;
    public final int resId;
    public boolean tiled = false;
    /**
     * This 1x1 placeholder stands until setSize is called.
     */
    public Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    public BitmapBuffer(View view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    public void load(int size) {
        setSize(size, size);
    }

    public void setSize(int width, int height) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        // At the same size the cached bitmap is kept and nothing is redrawn.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height)
            return;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getResources().getDrawable(resId);
        // Intrinsic sizes are clamped to 1, so the loops still advance when a drawable reports -1.
        int w = tiled ? Math.max(1, drawable.getIntrinsicWidth()) : width;
        int h = tiled ? Math.max(1, drawable.getIntrinsicHeight()) : height;
        // Tiles past the edge are clipped: width 100 with tile width 30 draws at x 0, 30, 60 and
        // 90.
        for (int x = 0; x < width; x += w)
            for (int y = 0; y < height; y += h) {
                drawable.setBounds(x, y, x + w, y + h);
                drawable.draw(canvas);
            }
    }
}
