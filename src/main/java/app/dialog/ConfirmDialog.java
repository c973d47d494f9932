/*
 * Asks the user to confirm, showing a fixed are-you-sure message under the given header with yes
 * and cancel buttons.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


/**
 * Yes/cancel dialog asking the user to confirm an action.
 */
public class ConfirmDialog extends ButtonDialog {
    public static void show(final Context context, int header, View.OnClickListener yesListener) {
        final ConfirmDialog dialog = new ConfirmDialog(context);

        ((TextView) dialog.findViewById(ViewIds.header)).setText(header);
        ((TextView) dialog.findViewById(ViewIds.message)).setText(context.getResources().getString(StringRes.term_message_are_you_sure) + "\n");

        dialog.setButton(context, ViewIds.dialogButtonA, StringRes.term_button_yes, yesListener);
        // The null listener makes cancel only close the dialog, while a non-null yesListener runs
        // after the dialog is dismissed.
        dialog.setButton(context, ViewIds.dialogButtonB, StringRes.term_button_cancel, null);

        showIfAlive(context, dialog);
    }

    public ConfirmDialog(Context context) {
        super(context);
    }
}
