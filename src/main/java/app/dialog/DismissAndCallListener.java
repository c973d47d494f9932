/*
 * Click handler that dismisses its dialog when asked to and then forwards the click to the wrapped
 * listener.
 */
package app.dialog;

import android.view.View;


/**
 * Button listener that closes the dialog and then forwards the click.
 */
public class DismissAndCallListener implements View.OnClickListener {
    public final boolean dismissOnClick;
    public final MessageDialog dialog;
    public final View.OnClickListener listener;

    public DismissAndCallListener(ButtonDialog buttonDialog, boolean dismissOnClick, MessageDialog dialog, View.OnClickListener listener) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            dialog.dismiss();
        }

        // This call runs even when dismissOnClick is false. The listener must be non-null, which
        // ButtonDialog.setButton ensures.
        listener.onClick(v);
    }
}
