/*
 * Holds a bitmap layer that is drawn at (x, y) onto a View, with an optional second buffer shown
 * while the layer is active. The paint's alpha carries visibility: 255 means shown and enabled,
 * 125 disabled, 0 hidden. Every state setter requests a redraw of view, so subclasses only fill
 * the buffers. The constructors that take sizes create the buffers, and arrange resizes all that
 * exist.
 */
package app.board.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ViewLayer {
    public Paint paint=null;
    public int x=0,y=0;
    public BitmapBuffer bitmap=null;
    public BitmapBuffer activeBitmap=null;
    public View view=null;
    public boolean IsActive=false;

    /**
     * An active layer without activeBitmap falls back to the main bitmap; a missing or recycled
     * main bitmap draws nothing.
     */
    public void draw(Canvas c) {
        BitmapBuffer b;
        if (IsActive && activeBitmap!=null) {
            b = activeBitmap;
        }
        else if (bitmap == null || bitmap.bitmap.isRecycled()) return;
        else b=bitmap;
        c.drawBitmap(b.bitmap, this.x, this.y, paint);
    }

    public Rect getBounds() {
        // Needs a non-null bitmap, so it only works on layers built with a size.
        return new Rect(x,y,x+bitmap.bitmap.getWidth(),y+bitmap.bitmap.getHeight());
    }

    public ViewLayer() {
    }

    public ViewLayer(View theView) {
        view = theView;
    }

    public ViewLayer(View theView, int Size) {
        view=theView;
        bitmap=new BitmapBuffer(theView,Size);
    }

    public ViewLayer(View theView, int Size,int secondarySize) {
        view=theView;
        bitmap=new BitmapBuffer(theView,Size);
        activeBitmap=new BitmapBuffer(theView,secondarySize);
    }

    public void rebuild() { };

    public void rebuild(int Size)
    {
        bitmap.load(Size);
    }

    /**
     * The first argument reloads the main buffer and the second the active one, so both buffers
     * must exist, as the three-argument constructor provides.
     */
    public void rebuild(int Wd,int Ht)
    {
        bitmap.load(Wd);
        activeBitmap.load(Ht);
    }

    /**
     * Resizes only; the position stays as it is.
     */
    public void arrange(int Width, int Height) {
        if (bitmap!=null) bitmap.setSize(Width,Height);
        if (activeBitmap!=null) activeBitmap.setSize(Width,Height);
    }

    public void arrange(int xx,int yy,int size) {
        arrange(xx,yy,size,size);
    }

    public void arrange(int xx,int yy,int w,int ht) {
        x=xx;y=yy;
        arrange(w,ht);
    }

    public void setLeft(int xx) {
        x=xx;
    }

    public void setLeftInvalidate(int xx) {
        x=xx;
        view.invalidate();
    }

    public void setTop(int yy) {
        y=yy;
    }

    public void setTopInvalidate(int yy) {
        y=yy;
        view.invalidate();
    }

    /**
     * Paint is created lazily so the alpha methods work on a layer that has none; draw passes the
     * field as it is, possibly null.
     */
    public Paint getPaint() {
        if (paint==null) {
            paint=new Paint();
        }
        return paint;
    }

    /**
     * A fresh Paint has alpha 255, so a new layer counts as enabled, while disable's 125 and
     * hide's 0 both count as not enabled.
     */
    public boolean isEnabled() {
        return getPaint().getAlpha()==255;
    }

    /**
     * Uses postInvalidate, which, unlike the invalidate in activate, may be called off the UI
     * thread.
     */
    public void setAlpha(int alpha) {
        getPaint().setAlpha(alpha);
        view.postInvalidate();
    }
    public void disable() {
        setAlpha(125);
    }
    public void hide() {
        setAlpha(0);
    }
    public void show() {
        setAlpha(255);
    }
    public void activate() {
        IsActive=true;
        view.invalidate();
    }
    public void diactivate() {
        IsActive=false;
        view.invalidate();
    }
    /**
     * Passing false lets a caller switch several layers and invalidate only once.
     */
    public void activate(boolean DoInvalidate) {
        IsActive=true;
        if (DoInvalidate) view.invalidate();
    }
    public void diactivate(boolean DoInvalidate) {
        IsActive=false;
        if (DoInvalidate) view.invalidate();
    }

    public void invalidate() {
        view.invalidate();
    }

}
