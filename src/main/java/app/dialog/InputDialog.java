/*
 * Builds a text-input dialog: showInput sets the header, wires both buttons with PasswordCallback
 * handlers and shows the dialog directly.
 */
package app.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import app.util.PasswordCallback;

/**
 * Dialog with a text field and two buttons.
 */
public class InputDialog extends MessageDialog {
    public static void showInput(Context context, int header, int yes, int no, PasswordCallback yesL, PasswordCallback noL) {
        final InputDialog dialog = new InputDialog(context);

        ((TextView) dialog.findViewById(ViewIds.header)).setText(header);

        dialog.setButton(ViewIds.dialogButtonA, yes, yesL);
        dialog.setButton(ViewIds.dialogButtonB, no, noL);

        dialog.show();
    }

    public InputDialog(Context context) {
        super(context, LayoutRes.text_input_dialog, ResourceIds.message_box);
    }
    public void setButton(int index, int text, PasswordCallback listener) {
        final Button button = (Button) findViewById(index);
        button.setText(text);

        // A null callback gives a button that just closes the dialog. Otherwise the click reads
        // the text field, passes the text to the callback and then closes the dialog.
        button.setOnClickListener(listener == null ? new CancelListener(this,this) : new InputConfirmListener(this, this, listener));
    }
}
