/*
 * Shows a dialog with a looping progress animation and keeps the latest one in the static
 * instance, so dismissInstance can close it later.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;


/**
 * Dialog with an animated progress image; at most one is kept open at a time.
 */
public class WaitingDialog extends MessageDialog {
    public static WaitingDialog instance = null;

    public static void dismissInstance() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                // The reference is cleared only when the dialog was showing, so otherwise instance
                // stays set.
                instance = null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showWaiting(Context context) {
        final WaitingDialog dialog = new WaitingDialog(context);

        showIfAlive(context, dialog);
        startAnimation(dialog);

        // The new dialog is shown before the previous one is dismissed, and then it replaces the
        // previous one as instance.
        if (instance != null) instance.dismiss();
        instance = dialog;
    }

    public WaitingDialog(Context context) {
        super(context, LayoutRes.waiting_dialog, ResourceIds.message_box);
    }

    public static void startAnimation(WaitingDialog dialog) {
        ImageView ivCustomProgressBar = dialog.findViewById(ViewIds.customProgress);
        ivCustomProgressBar.setBackgroundResource(ResourceIds.progress);
        ((AnimationDrawable) ivCustomProgressBar.getBackground()).start();
    }
}
