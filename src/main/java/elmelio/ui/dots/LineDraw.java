/*
 * Draws a segment from From toward To with one Paint, and skips it when IsVisible is false. Length
 * scales how much of the segment is drawn, starting at From.
 */
package elmelio.ui.dots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class LineDraw
{
   public Paint LPaint = new Paint();

   public boolean IsVisible = true;

   public Point From = new Point();
   public Point To = new Point();
   public float Length = 1;

   public LineDraw()
   {
      super();

      LPaint.setColor(0xFF000000);
      LPaint.setAntiAlias(true);
   }

   public void draw(Canvas canvas)
   {
      if (IsVisible)
      {
         // Any Length other than exactly 1 truncates the end point to int. From (0,0), To (10,0)
         // and Length 0.55 end at x 5.
         if (Length == 1) canvas.drawLine(From.x, From.y, To.x, To.y, LPaint);
         else canvas.drawLine(From.x, From.y, From.x + (int) ((To.x - From.x) * Length), From.y + (int) ((To.y - From.y) * Length), LPaint);
      }
   }

   public void setAlpha(int alpha)
   {
      LPaint.setAlpha(alpha);
   }

   /**
    * Sets full alpha too, which undoes any earlier setAlpha; brightness is a green level from 0 to
    * 255.
    */
   public void setGreenColor(int brightness)
   {
      LPaint.setARGB(255, 0, brightness, 0);
   }
}
