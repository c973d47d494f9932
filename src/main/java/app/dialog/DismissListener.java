/*
 * Click handler that dismisses its dialog when dismissOnClick is true and otherwise does nothing.
 */
package app.dialog;

import android.view.View;


/**
 * Button listener that only closes the dialog.
 */
public class DismissListener implements View.OnClickListener {
    public final boolean dismissOnClick;
    public final MessageDialog dialog;

    public DismissListener(ButtonDialog dialog, boolean b, MessageDialog d) {
        dismissOnClick = b;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            dialog.dismiss();
        }
    }
}
