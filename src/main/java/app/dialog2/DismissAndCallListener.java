package app.dialog2;

import android.view.View;

import app.dialog.MessageDialog;

/**
 * Button listener that closes the dialog and then forwards the click.
 */
public class DismissAndCallListener implements View.OnClickListener {
    public final boolean dismissOnClick;
    public final MessageDialog dialog;
    public final View.OnClickListener listener;

    public DismissAndCallListener(ButtonDialog buttonDialog, boolean b, MessageDialog d, View.OnClickListener listener1) {
        this.dismissOnClick = b;
        this.dialog = d;
        this.listener = listener1;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before listener runs. listener is called even when
        // dismissOnClick is false.
        if (dismissOnClick) {
            dialog.dismiss();
        }

        // listener must be non-null. setButton only creates this listener for a non-null one.
        listener.onClick(v);
    }
}
