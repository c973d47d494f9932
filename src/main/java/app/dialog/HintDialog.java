/*
 * Dialog with a message, an image, a "don't show again" checkbox and an OK button. The static
 * helper exits early when the stored flag for the hint key reads false, unless forceShow is set.
 * It then writes the flag and builds the dialog. The checkbox listener keeps the flag in sync
 * afterwards.
 */
package app.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import app.util.CheckCallback;

public class HintDialog extends MessageDialog
{
    public HintDialog(Context context)
    {
        super(context, LayoutRes.hint_dialog, ResourceIds.message_box);
    }

    static public void showDontShowAgain(Context context, CheckCallback check, String hintKey, int imageId, int messageId, boolean didnt_show, boolean forceShow)
    {
        // The check comes before any write, so a suppressed hint leaves its stored flag untouched.
        if(!forceShow && !check.getBoolean(hintKey, true))
            return;

        // Example: with didnt_show true, false is stored at once and the box starts ticked.
        // Without forceShow, the next call then returns early.
        check.putBoolean(hintKey, !didnt_show);
        HintDialog dialog = new HintDialog(context);

        ((TextView)dialog.findViewById(ViewIds.message)).setText(messageId);
        ((ImageView)dialog.findViewById(ViewIds.hintImage)).setImageResource(imageId);

        CheckBox checkBox = dialog.findViewById(ViewIds.boxDontShowAgain);

        checkBox.setText(StringRes.term_message_dont_show_again);
        checkBox.setChecked(didnt_show);
        checkBox.setOnCheckedChangeListener(new DontShowAgainListener(dialog, check, hintKey));

        dialog.setOkButtonText(context.getResources().getString(StringRes.term_button_ok));
        dialog.show();
    }
}
