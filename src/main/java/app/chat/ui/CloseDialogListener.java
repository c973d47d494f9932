package app.chat.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog.
 */
public class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
