/*
 * Passes the dialog to DismissListener with a null first argument and true.
 */
package app.chat.ui;

import app.dialog.MessageDialog;
import app.dialog.DismissListener;

/**
 * Closes a dialog.
 */
public class CloseDialogListener extends DismissListener {
    public CloseDialogListener(MessageDialog dialog) {
        super(null, true, dialog);
    }
}
