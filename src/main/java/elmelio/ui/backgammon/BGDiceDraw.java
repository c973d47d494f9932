/*
 * Draws one die face as a bitmap and animates a roll by spinning it. The six face bitmaps are
 * static, so every die shares them: the first constructor call loads them and each arrange call
 * resizes them. roll builds an ObjectAnimator that drives setDegree from 0 to 360 six times.
 * setDegree picks a random face partway through each turn and asks for a redraw. draw then rotates
 * the canvas by the current angle and draws the bitmap for the current value.
 */
package elmelio.ui.backgammon;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.dialog.AnimatorStarter;
import app.dialog.ResourceIds;
import app.board.base.BitmapBuffer;
import app.board.base.ViewLayer;
import app.events.Callback;

import java.util.Random;

public class BGDiceDraw extends ViewLayer
{
   /**
    * Index i holds the resource for face value i + 1, so value 1 maps to index 0.
    */
   public static int[] DiceResources = {ResourceIds.dice_x1, ResourceIds.dice_x2, ResourceIds.dice_x3, ResourceIds.dice_x4, ResourceIds.dice_x5, ResourceIds.dice_x6};
   /**
    * Static, so a face loaded by the first die is reused by every later die, even one built on
    * another View.
    */
   public static BitmapBuffer bitmapDiceX1 = null;
   public static BitmapBuffer bitmapDiceX2 = null;
   public static BitmapBuffer bitmapDiceX3 = null;
   public static BitmapBuffer bitmapDiceX4 = null;
   public static BitmapBuffer bitmapDiceX5 = null;
   public static BitmapBuffer bitmapDiceX6 = null;

   public int value = 1;
   public int degree = 0;

   /**
    * Null when no roll is under way; the end listener clears it.
    */
   public ObjectAnimator rollAnim = null;


   public BGDiceDraw(View parentView)
   {
      super(parentView);
      paint = new Paint();

      if (bitmapDiceX1 == null) bitmapDiceX1 = new BitmapBuffer(parentView, DiceResources[0]);
      if (bitmapDiceX2 == null) bitmapDiceX2 = new BitmapBuffer(parentView, DiceResources[1]);
      if (bitmapDiceX3 == null) bitmapDiceX3 = new BitmapBuffer(parentView, DiceResources[2]);
      if (bitmapDiceX4 == null) bitmapDiceX4 = new BitmapBuffer(parentView, DiceResources[3]);
      if (bitmapDiceX5 == null) bitmapDiceX5 = new BitmapBuffer(parentView, DiceResources[4]);
      if (bitmapDiceX6 == null) bitmapDiceX6 = new BitmapBuffer(parentView, DiceResources[5]);
      
      bitmap = bitmapDiceX1;

      setValue(1);
   }

   private ObjectAnimator createRotationAnim(final Callback callFinish)
   {
      // ObjectAnimator finds setDegree by the property name "degree", so renaming that setter
      // stops the spin from updating.
      ObjectAnimator anim = ObjectAnimator.ofInt(this, "degree", new int[]{0, 360});
      // One run plus five repeats gives six full turns of 200 ms each, about 1.2 s in all.
      anim.setRepeatCount(5);
      anim.setDuration(200);
      anim.addListener(new Animator.AnimatorListener()
      {
         public void onAnimationCancel(Animator animation) {}

         public void onAnimationRepeat(Animator animation) {}

         public void onAnimationStart(Animator animation) {}

         // Android also calls onAnimationEnd after a cancel, so a roll that is cut short still
         // resets the angle and calls its callback.
         public void onAnimationEnd(Animator animation)
         {
            rollAnim = null;
            setDegree(0);
            if (callFinish != null) callFinish.call(null);
         }
      });
      return anim;
   }

   @Override
   public void arrange(int x, int y, int width, int height)
   {
      this.x = x;
      this.y = y;
      // Only x and y are kept here; width and height go to the shared bitmaps, so the last die
      // arranged sets the size for all of them.
      if (bitmapDiceX1 != null)
         bitmapDiceX1.resize(width, height);

      if (bitmapDiceX2 != null)
         bitmapDiceX2.resize(width, height);

      if (bitmapDiceX3 != null)
         bitmapDiceX3.resize(width, height);

      if (bitmapDiceX4 != null)
         bitmapDiceX4.resize(width, height);

      if (bitmapDiceX5 != null)
         bitmapDiceX5.resize(width, height);

      if (bitmapDiceX6 != null)
         bitmapDiceX6.resize(width, height);
   }

   public void draw(Canvas canvas)
   {
      canvas.save();
      // The canvas turns about the center of getBounds() while the bitmap is drawn at x, y.
      // restore() then undoes the turn so later drawing is not rotated.
      canvas.rotate(degree, getBounds().exactCenterX(), getBounds().exactCenterY());

      // A value outside 1..6 matches no case and draws nothing.
      switch (value)
      {
         case 1:
            canvas.drawBitmap(bitmapDiceX1.bitmap, x, y, paint);
            break;

         case 2:
            canvas.drawBitmap(bitmapDiceX2.bitmap, x, y, paint);
            break;

         case 3:
            canvas.drawBitmap(bitmapDiceX3.bitmap, x, y, paint);
            break;

         case 4:
            canvas.drawBitmap(bitmapDiceX4.bitmap, x, y, paint);
            break;

         case 5:
            canvas.drawBitmap(bitmapDiceX5.bitmap, x, y, paint);
            break;

         case 6:
            canvas.drawBitmap(bitmapDiceX6.bitmap, x, y, paint);
            break;
      }

      canvas.restore();
   }

   public int getValue()
   {
      return value;
   }

   public void roll(Callback callFinish)
   {
      if (rollAnim != null)
      {
         // Cancelling first runs the old end listener, which clears rollAnim and calls the old
         // callback before the new animator replaces it.
         if (rollAnim.isRunning()) rollAnim.cancel();
         rollAnim = null;
      }
      rollAnim = createRotationAnim(callFinish);

      // Posting starts the animator from the view's message queue instead of in this call.
      view.post(new AnimatorStarter(rollAnim));
   }

   public void setDegree(int degree)
   {
      this.degree = degree;
      // Only angles 181 to 199 pick a new face, a narrow band near each half turn. The final
      // setDegree(0) from the end listener never picks one, so the face last picked stands as the
      // roll's result.
      if ((degree > 180) && (degree < 200))
      {
         Random rand = new Random();
         setValue(1 + rand.nextInt(6));
      }
      // postInvalidate only schedules a redraw and may be called from a thread other than the UI
      // thread.
      view.postInvalidate();
   }

   /**
    * Unlike setDegree, this asks for no redraw.
    */
   public void setValue(final int value)
   {
      this.value = value;
   }
}
