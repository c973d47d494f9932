package app.dialog;

import android.view.View;
import android.widget.EditText;

import app.util.PasswordCallback;

/**
 * Button listener that passes the entered text to the callback and closes the dialog.
 */
public class InputConfirmListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final PasswordCallback listener;

    public InputConfirmListener(MessageDialog inputDialog, MessageDialog d, PasswordCallback callback) {
        this.dialog = d;
        this.listener = callback;
    }

    @Override
    public void onClick(View v) {
        // The view with id message must be an EditText in the text input layout, or this cast
        // fails.
        EditText t = (EditText) dialog.findViewById(ViewIds.message);
        String s = t.getText().toString();
        // onInput runs before dismiss, so the dialog is still open during the callback. An empty
        // field passes "".
        listener.onInput(s);
        dialog.dismiss();
    }
}
