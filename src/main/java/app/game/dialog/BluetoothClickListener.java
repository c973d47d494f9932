/*
 * Click handler for the Bluetooth button of the new-game dialog. It closes the dialog first, then
 * calls the handler, if one was given, with the button passed at construction.
 */
package app.game.dialog;

import android.view.View;
import android.widget.Button;
import app.util.Callback;

public final class BluetoothClickListener implements View.OnClickListener {
    public final NewGameDialog dialog;
    public final Callback handler;
    public final Button button;

    public BluetoothClickListener(NewGameDialog dialog, Callback handler, Button button) {
        this.dialog = dialog;
        this.handler = handler;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (handler != null) {
            handler.call(button);
        }
    }
}
