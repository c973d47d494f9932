/*
 * Builds and shows the new-game dialog from a GameSettings object. The static showNewGame fills
 * the single-player checkbox and styles the two side buttons, wiring them to
 * WhiteSideClickListener and BlackSideClickListener. It shows the online and Bluetooth buttons
 * only when they are enabled, each wired to a listener that dismisses the dialog and calls the
 * caller's handler. A static currentDialog field tracks the last dialog shown, so each new call
 * first hides the previous one.
 */
package app.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import app.dialog.LayoutRes;
import app.dialog.MessageDialog;
import app.dialog.ResourceIds;
import app.dialog.ViewIds;
import app.util.Callback;
import app.util.StringUtil;

/**
 * New game dialog.
 */
public class NewGameDialog extends MessageDialog {
    /**
     * Inflates the new-game layout with the message_box resource; showNewGame is what wires the
     * views.
     */
    public NewGameDialog(Context context) {
        super(context, LayoutRes.new_board_game_dialog, ResourceIds.message_box);
    }

    /**
     * Last dialog shown by showNewGame. It is static, so every caller shares it, and it holds that
     * dialog until it is replaced.
     */
    public static NewGameDialog currentDialog;

    /**
     * Hides, rather than dismisses, the tracked dialog if it is showing. Any exception is
     * swallowed, so a failure here does not stop showNewGame from showing the new dialog.
     */
    public static void dismissCurrent() {
        try {
            if (currentDialog != null) {
                if (currentDialog.isShowing()) currentDialog.hide();
            }
        } catch (Exception ignored) {
        }
    }

    public static void showNewGame(Context context, GameSettings settings, boolean canBeginWhites, SideColorListener colorListener,
                                   Callback onlineHandler, Callback bluetoothHandler) {
        // When settings are disabled, nothing is built or shown and currentDialog is left as it
        // was.
        if (!settings.enabled) return;
        final NewGameDialog dialog = new NewGameDialog(context);
        final CheckBox beginWhitesBox = dialog.findViewById(ViewIds.beginWhitesBox);
        final CheckBox singlePlayerBox = dialog.findViewById(ViewIds.singlePlayerBox);
        singlePlayerBox.setChecked(settings.isSinglePlayer());
        // With password protection, the box can only be toggled when StringUtil.check accepts the
        // stored password. Otherwise its enabled state is not touched.
        if (settings.passwordProtected) {
            singlePlayerBox.setEnabled(StringUtil.check(settings.getPassword()));
        }

        Button cancelBtn = dialog.findViewById(ViewIds.dialogButtonCancel);
        cancelBtn.setOnClickListener(new DismissClickListener(dialog));

        ImageButton skinAButton = dialog.findViewById(ViewIds.dialogButtonSkinA);
        // A resource id of 0 or less keeps the image and description from the layout.
        if (settings.skinAImage > 0) {
            skinAButton.setImageResource(settings.skinAImage);
        }
        if (settings.skinADesc > 0) {
            skinAButton.setContentDescription(settings.getString(settings.skinADesc));
        }
        skinAButton.setOnClickListener(new WhiteSideClickListener(settings, singlePlayerBox, colorListener, beginWhitesBox, dialog));

        ImageButton skinBButton = dialog.findViewById(ViewIds.dialogButtonSkinB);
        if (settings.skinBImage > 0) {
            skinBButton.setImageResource(settings.skinBImage);
        }
        if (settings.skinBDesc > 0) {
            skinBButton.setContentDescription(settings.getString(settings.skinBDesc));
        }
        skinBButton.setOnClickListener(new BlackSideClickListener(settings, singlePlayerBox, colorListener, beginWhitesBox, dialog));

        Button onlineButton = dialog.findViewById(ViewIds.dialogButtonOnline);
        // A disabled feature is set to GONE, so it takes no space in the layout.
        if (settings.onlineEnabled) {
            onlineButton.setVisibility(View.VISIBLE);
            onlineButton.setOnClickListener(new OnlineClickListener(dialog, onlineHandler, onlineButton));
        } else {
            onlineButton.setVisibility(View.GONE);
        }

        ImageButton bluetoothButton = dialog.findViewById(ViewIds.dialogButtonBluetooth);
        if (settings.bluetoothEnabled) {
            bluetoothButton.setVisibility(View.VISIBLE);
            bluetoothButton.setOnClickListener(new BluetoothClickListener(dialog, bluetoothHandler, onlineButton));
        } else {
            bluetoothButton.setVisibility(View.GONE);
        }

        // The old dialog is hidden before the field is replaced, so it does not stay on screen
        // under the new one.
        dismissCurrent();
        currentDialog = dialog;
        dialog.show();
    }
}
