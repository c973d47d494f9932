/*
 * Shows a menu whose items are string ids placed on ten fixed buttons. Callers add items, set the
 * listener and the subtitle, and show() lays the buttons out once through build(). A tap on an
 * item dismisses the dialog before reporting the item's position and id, while Cancel goes through
 * the dialog's cancel path and reports no item.
 */
package app.dialog.menu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LayoutRes;
import app.dialog.MessageDialog;
import app.dialog.ViewIds;
import app.dialog.DismissListener;

/**
 * A list of up to ten items, each a string id, shown as buttons. A tap on an item dismisses the
 * dialog and passes the item to listener; Cancel cancels it.
 */
public class MenuDialog extends MessageDialog {
    /**
     * Button slots in display order. Items past the tenth are never shown, since build() walks
     * only these ids.
     */
    static final int[] itemViewIds = new int[]{
            ViewIds.menuButton1, ViewIds.menuButton2, ViewIds.menuButton3, ViewIds.menuButton4,
            ViewIds.menuButton5, ViewIds.menuButton6, ViewIds.menuButton7, ViewIds.menuButton8,
            ViewIds.menuButton9, ViewIds.menuButton10
    };

    public final List<Integer> items = new ArrayList<Integer>();
    public MenuListener listener;
    /**
     * Set by build(). Once it is true, show() skips building, so items added after the first show
     * stay hidden until build() is called again.
     */
    public boolean built = false;

    public MenuDialog(Context context) {
        super(context, LayoutRes.menu_dialog, defaultBackground);
        findViewById(ViewIds.dialogButtonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void addItem(int titleId) {
        items.add(titleId);
    }

    public int itemCount() {
        return items.size();
    }

    public void setOnItemClickListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setSubtitle(String subtitle) {
        TextView view = findViewById(ViewIds.txtInfo);
        view.setText(subtitle);
        view.setVisibility(subtitle == null || subtitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void build() {
        for (int i = 0; i < itemViewIds.length; i++) {
            Button button = findViewById(itemViewIds[i]);

            // Slots past the last item are hidden: with three items, buttons four to ten are gone.
            if (i >= items.size()) {
                button.setVisibility(View.GONE);
                continue;
            }

            // Captured as finals for the click handler. The listener is read at click time, so one
            // set after build() still gets the tap.
            final int index = i;
            final int titleId = items.get(i);
            button.setText(titleId);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first; with a null listener the tap just closes the menu.
                    dismiss();
                    if (listener != null)
                        listener.onItemSelected(index, titleId);
                }
            });
        }

        built = true;
    }

    @Override
    public void show() {
        if (!built)
            build();

        super.show();
    }

    /**
     * Closes the menu without picking an item.
     */
    public static class DismissClickListener extends DismissListener {
        public DismissClickListener(MenuDialog dialog) {
            super(null, true, dialog);
        }
    }
}
