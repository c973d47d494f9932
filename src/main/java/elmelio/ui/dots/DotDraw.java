/*
 * Draws a grid dot as a point, an optional circle of diameter beam and a cross of two lines, each
 * 2 * beam long. The five state methods each set every visibility flag together, so calling one
 * fully replaces the state left by another. setPosition must be called to place both the dot and
 * the cross.
 */
package elmelio.ui.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.util.AppHelpers;

public class DotDraw
{
   public Paint CPaint = new Paint(), CFPaint = new Paint(), PPaint = new Paint();
   public Point Position = new Point();
   public LineDraw HorLine = new LineDraw(), VerLine = new LineDraw();

   public boolean ShowCircle = false, FillCircle = false, ShowPoint = true;

   /**
    * Default size when no Context is given; the Context constructor replaces it with 11 dp.
    */
   public int beam = 16;

   public boolean IsVisible = true;

   public DotDraw(Context parentContext)
   {
      super();

      if (parentContext != null)
      {
         // Dividing by 2 and then multiplying by 2 rounds down to an even number, so beam / 2 is
         // an exact radius. At density 1.75, for example, 11 dp is 19.25 px, which becomes 19 and
         // then 18.
         beam = ((int) AppHelpers.dpToPx(11.0F, parentContext)) / 2 * 2;
      }

      this.Init();
   }

   public DotDraw()
   {
      super();

      this.Init();
   }

   private void Init()
   {
      CPaint.setColor(0xFF000000);
      CPaint.setAntiAlias(true);
      CPaint.setStrokeWidth(2);
      CPaint.setStyle(Paint.Style.STROKE);

      // A half-transparent fill for the selected state, drawn under the solid outline.
      CFPaint.setColor(0x88000000);
      CFPaint.setStyle(Paint.Style.FILL);
      CFPaint.setStrokeWidth(2);
      CFPaint.setAntiAlias(true);

      PPaint.setColor(0xFF000000);
      PPaint.setStrokeWidth(3);
      PPaint.setAntiAlias(true);
   }

   /**
    * The same as HideDot except that the point stays shown.
    */
   public void DisableDot()
   {
      ShowCircle = false;
      FillCircle = false;
      HorLine.IsVisible = false;
      VerLine.IsVisible = false;
      ShowPoint = true;
   }

   /**
    * Sets the same flags as UnselectDot.
    */
   public void EnableDot()
   {
      ShowCircle = true;
      FillCircle = false;
      HorLine.IsVisible = true;
      VerLine.IsVisible = true;
      ShowPoint = true;
   }

   public void HideDot()
   {
      ShowCircle = false;
      FillCircle = false;
      HorLine.IsVisible = false;
      VerLine.IsVisible = false;
      ShowPoint = false;
   }

   public void SelectDot()
   {
      ShowCircle = true;
      FillCircle = true;
      HorLine.IsVisible = true;
      VerLine.IsVisible = true;
      ShowPoint = true;
   }

   public void UnselectDot()
   {
      ShowCircle = true;
      FillCircle = false;
      HorLine.IsVisible = true;
      VerLine.IsVisible = true;
      ShowPoint = true;
   }

   public void draw(Canvas canvas)
   {
      // This flag is separate from the state methods: when it is false nothing draws, whatever the
      // other flags say.
      if (!IsVisible) return;

      HorLine.draw(canvas);
      VerLine.draw(canvas);

      if (ShowCircle)
      {
         // The fill goes first so the outline is drawn on top of it.
         if (FillCircle) canvas.drawCircle(Position.x, Position.y, beam / 2, CFPaint);
         canvas.drawCircle(Position.x, Position.y, beam / 2, CPaint);
      }

      if (ShowPoint) canvas.drawPoint(Position.x, Position.y, PPaint);
   }

   public Point getPosition()
   {
      return Position;
   }

   /**
    * The cross ends are worked out from beam when this is called. For Position (100, 50) and beam
    * 16, the horizontal line runs from x 84 to x 116. Changing beam or the Point later does not
    * move the lines until this is called again.
    */
   public void setPosition(Point position)
   {
      Position = position;

      HorLine.From = new Point(Position.x - beam, Position.y);
      HorLine.To = new Point(Position.x + beam, Position.y);

      VerLine.From = new Point(Position.x, Position.y - beam);
      VerLine.To = new Point(Position.x, Position.y + beam);
   }
}
