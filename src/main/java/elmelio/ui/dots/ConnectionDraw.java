/*
 * Draws one Edge as a LineDraw 3 pixels wide. Its end points come from setPosition, and setLength
 * sets how much of the segment is drawn.
 */
package elmelio.ui.dots;

import android.graphics.Canvas;
import android.graphics.Point;

import app.game.model.Edge;

public class ConnectionDraw extends LineDraw
{
   public Edge connection = null;

   public ConnectionDraw(Edge connection)
   {
      this.connection = connection;

      super.LPaint.setStrokeWidth(3);
      super.LPaint.setAntiAlias(true);
   }

   public void draw(Canvas canvas)
   {
      super.draw(canvas);
   }

   public Point getToPosition()
   {
      return To;
   }

   /**
    * A fraction of the From-to-To segment, measured from From: 0.5 draws half of it, and 1 draws
    * all of it.
    */
   public void setLength(float length)
   {
      Length = length;
   }

   public void setPosition(Point from, Point to)
   {
      From = from;
      To = to;
   }
}
