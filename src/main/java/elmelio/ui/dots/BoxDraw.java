/*
 * Fills the four-cornered shape A-B-C-D in a colour picked from its cluster's side: WHITE gets one
 * colour and every other side gets the other. setPosition supplies the corners before draw, and
 * setAlpha fades the fill.
 */
package elmelio.ui.dots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.game.model.SideColor;
import app.game.model.Cluster;

public class BoxDraw
{
   public Cluster box = null;

   public Paint paint = new Paint();
   public Point A = new Point();
   public Point B = new Point();
   public Point C = new Point();
   public Point D = new Point();

   public BoxDraw(Cluster box)
   {
      this.box = box;

      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setAntiAlias(true);

      // The colour is fixed at construction, so a later change to box.colour does not show.
      if (box.colour == SideColor.WHITE) paint.setColor(0xFFFF108F);
      else paint.setColor(0xFF256FEF);
   }

   public void draw(Canvas canvas)
   {
      Path p = new Path();
      p.reset();
      p.moveTo(A.x, A.y);
      p.lineTo(B.x, B.y);
      p.lineTo(C.x, C.y);
      p.lineTo(D.x, D.y);
      // Returning to A closes the outline so the fill covers the whole shape.
      p.lineTo(A.x, A.y);

      canvas.drawPath(p, paint);
   }

   public void setAlpha(int alpha)
   {
      paint.setAlpha(alpha);
   }

   public void setPosition(Point A, Point B, Point C, Point D)
   {
      // The Points are kept by reference, so a caller that changes them later also moves the
      // shape.
      this.A = A;
      this.B = B;
      this.C = C;
      this.D = D;
   }
}
