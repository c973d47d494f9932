/*
 * Draws one bitmap at (x, y) with paint p, decoding it from resourceID at the requested size.
 * arrange and resize load or rescale the bitmap, keeping it when the size already matches. The
 * setters move it, and the alpha helpers dim, hide or show it through the paint and redraw the
 * owning view. p and view must be set before setAlpha, resize or the invalidating setters are
 * used.
 */
package elmelio.corners.mini.fifteen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class BaseDraw {
    public Paint p = null;
    public int resourceID;
    public int x = 0;
    public int y = 0;
    public Bitmap bitmap = null;
    public View view = null;

    /**
     * This is the square case: width and height are both newSize.
     */
    public void arrange(int nx, int ny, int newSize) {
        this.resize(newSize, newSize);
        this.x = nx;
        this.y = ny;
    }

    public void arrange(int nx, int ny, int w, int h) {
        this.resize(w, h);
        this.x = nx;
        this.y = ny;
    }

    public void disable() {
        this.setAlpha(125);
    }

    public void hide() {
        this.setAlpha(0);
    }

    public void show() {
        this.setAlpha(255);
    }

    public void setLeft(int left) {
        this.x = left;
    }

    public void setLeftInvalidate(int left) {
        this.x = left;
        this.view.invalidate();
    }

    public void setTop(int top) {
        this.y = top;
    }

    public void setTopInvalidate(int top) {
        this.y = top;
        this.view.invalidate();
    }

    public void resize(int w, int h) {
        Bitmap result = this.resize(this.bitmap, this.resourceID, w, h);
        this.replaceBitmap(result);
    }

    public Bitmap resize(Bitmap current, int resID, int width, int height) {
        // A bitmap of the right size is reused; any other is recycled before decoding, so it must
        // not be used afterwards.
        if (current != null) {
            if (current.getHeight() == height && current.getWidth() == width) {
                return current;
            } else {
                current.recycle();
            }
        }
        Resources res = this.view.getResources();
        Bitmap original = BitmapFactory.decodeResource(res, resID);
        Bitmap result = original;
        // The decoded bitmap is scaled only when it differs from the target size, and it is
        // recycled only if createScaledBitmap returned a new object.
        if (original.getHeight() != height || original.getWidth() != width) {
            result = Bitmap.createScaledBitmap(original, width, height, true);
            if (original != result) {
                original.recycle();
            }
        }
        return result;
    }

    public void replaceBitmap(Bitmap bmp) {
        this.bitmap = bmp;
    }

    public void draw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, this.x, this.y, p);
        }
    }

    public void setAlpha(int alpha) {
        this.p.setAlpha(alpha);
        this.view.invalidate();
    }

    public Rect getBounds() {
        // With no bitmap, the bounds are an empty rectangle at the origin.
        if (this.bitmap == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            return new Rect(this.x, this.y, this.x + this.bitmap.getWidth(), this.y + this.bitmap.getHeight());
        }
    }
}
