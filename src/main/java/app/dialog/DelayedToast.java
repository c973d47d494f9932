/*
 * Runnable that blocks its thread for delay milliseconds, then shows msg as a toast with the given
 * duration, using the context taken from view.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

public final class DelayedToast implements Runnable {
  public final int delay;
  public final View view;
  public final String msg;
  public final int duration;

  public DelayedToast(int i, View view, String str, int duration) {
    delay = i;
    this.view = view;
    msg = str;
    this.duration = duration;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(this.delay);
    } catch (InterruptedException e) {
      // If the sleep is interrupted, the trace is printed and the toast is shown at once instead
      // of being skipped.
      e.printStackTrace();
    }
    Toast.makeText(this.view.getContext(), this.msg, this.duration).show();
  }
}
