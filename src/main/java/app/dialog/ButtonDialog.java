/*
 * Builds two-button message dialogs. Each static show fills in the header and message, wires both
 * buttons through setButton and hands the dialog to showIfAlive. setButton makes every click
 * dismiss the dialog and, when a listener is given, calls that listener after dismissing. The
 * second show also reveals a check box whose changes are written through a CheckCallback under the
 * given key.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.util.CheckCallback;

/**
 * Dialog with a header, a message and two buttons.
 */
public class ButtonDialog extends MessageDialog {
    public void setButton(Context context, int index, int text, View.OnClickListener listener) {
        final Button button = findViewById(index);
        button.setText(text);

        // A null listener yields a button that only dismisses. Otherwise the dialog is dismissed
        // first and then the listener runs.
        button.setOnClickListener(listener == null ? new DismissListener(this, true, this) : new DismissAndCallListener(this, true, this,listener));
    }

    public static ButtonDialog show(Context context, int header, int text, int btn1, int btn2, View.OnClickListener l1, View.OnClickListener l2) {
        final ButtonDialog dialog = new ButtonDialog(context);

        ((TextView) dialog.findViewById(ViewIds.header)).setText(header);
        ((TextView) dialog.findViewById(ViewIds.message)).setText(context.getResources().getString(text) + "\n");

        dialog.setButton(context, ViewIds.dialogButtonA, btn1, l1);
        dialog.setButton(context, ViewIds.dialogButtonB, btn2, l2);
        showIfAlive(context, dialog);
        return dialog;
    }

    public static void show(Context context, int header, int text, int yes, int no, final View.OnClickListener yesListener, final View.OnClickListener noListener, final CheckCallback callback, final String key, boolean init) {
        final ButtonDialog dialog = new ButtonDialog(context);

        ((TextView) dialog.findViewById(ViewIds.header)).setText(header);
        ((TextView) dialog.findViewById(ViewIds.message)).setText(context.getResources().getString(text) + "\n");

        dialog.setButton(context, ViewIds.dialogButtonA, yes, yesListener);
        dialog.setButton(context, ViewIds.dialogButtonB, no, noListener);

        final CheckBox boxDontShowAgain = dialog.findViewById(ViewIds.boxDontShowAgain);
        boxDontShowAgain.setText(StringRes.term_message_dont_show_again);
        // The initial state is set before the listener is attached, so setting init writes nothing
        // through the callback.
        boxDontShowAgain.setChecked(init);
        boxDontShowAgain.setVisibility(View.VISIBLE);
        boxDontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored value is the inverse of the box: ticking it writes false under key,
                // and unticking it writes true.
                callback.setBoolean(key, !isChecked);
            }
        });

        showIfAlive(context, dialog);
    }

    public ButtonDialog(Context context) {
        super(context, LayoutRes.double_button_dialog, defaultBackground);
    }
}
