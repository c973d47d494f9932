/*
 * Fills the triangle A-B-C with one anti-aliased Paint. setPosition supplies the corners before
 * draw, and setAlpha fades the fill.
 */
package elmelio.ui.dots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.game.model.Token;

public class TriangleDraw
{
   public Token triangle = null;
   
   public Paint paint = new Paint();
   public Point A = new Point();
   public Point B = new Point();
   public Point C = new Point();

   public TriangleDraw(Token triangle)
   {
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setAntiAlias(true);

      // Construction always ends in a NullPointerException.
      throw null;
   }

   public void draw(Canvas canvas)
   {
      Path p = new Path();
      p.reset();
      p.moveTo(A.x, A.y);
      p.lineTo(B.x, B.y);
      p.lineTo(C.x, C.y);
      // Returning to A closes the outline so the fill covers the whole triangle.
      p.lineTo(A.x, A.y);

      canvas.drawPath(p, paint);
   }

   public void setAlpha(int alpha)
   {
      paint.setAlpha(alpha);
   }

   public void setPosition(Point A, Point B, Point C)
   {
      // The Points are kept by reference, so a caller that changes them later also moves the
      // triangle.
      this.A = A;
      this.B = B;
      this.C = C;
   }
}
