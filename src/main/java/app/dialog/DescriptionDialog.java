/*
 * Shows a dialog without a window title bar, holding an optional title, a description and an OK
 * button that closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;


/**
 * Dialog showing an optional title, a description text and an OK button.
 */
public class DescriptionDialog extends Dialog {
    public static void showDescription(Context context, CharSequence title, CharSequence message){
        final Dialog dialog = new DescriptionDialog(context);
        // With a null title, the title view keeps whatever text the layout gives it.
        if (title != null) {
            ((TextView)dialog.findViewById(ViewIds.title)).setText(title);
        }
        ((TextView)dialog.findViewById(ViewIds.description)).setText(message);
        Button btn = dialog.findViewById(ViewIds.dialogButtonOK);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public DescriptionDialog(Context context) {
        super(context);
        int layout = LayoutRes.game_description_dialog;
        int bkg = ResourceIds.bkg_control_box;

        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawableResource(bkg);
    }
}
