/*
 * Checkbox listener that saves the inverse of the checked state under a fixed key. A ticked box
 * writes false, and an unticked one writes true.
 */
package app.dialog;

import android.widget.CompoundButton;
import app.util.CheckCallback;

public class DontShowAgainListener implements CompoundButton.OnCheckedChangeListener
{
    public final CheckCallback store;

    public final String key;

    public DontShowAgainListener(HintDialog dialog, CheckCallback store, String key)
    {
        this.store = store;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        store.putBoolean(key, !isChecked);
    }
}
