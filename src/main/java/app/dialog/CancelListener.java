package app.dialog;

import android.view.View;


/**
 * Button listener that closes the input dialog without reading its text.
 */
public class CancelListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public CancelListener(MessageDialog inputDialog, MessageDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. The entered text is never read and no callback runs.
        dialog.dismiss();
    }
}
