/*
 * Finishes the SplashActivity it was given whenever the dialog it listens on is cancelled, so
 * cancelling that dialog also closes the activity.
 */
package app.launcher;

import android.content.DialogInterface;

import elmelio.corners.mini.SplashActivity;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
    public final SplashActivity activity;

    public FinishOnCancelListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        this.activity.finish();
    }
}
