/*
 * Fills a spinner adapter with one country name for each code.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.util.Countries;

/**
 * The country names, in the order of Countries.codes().
 */
public class CountryAdapter extends ArrayAdapter<String> {
    public CountryAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        // The name at position i belongs to the i-th code, so an index maps back to its code.
        for (String code : Countries.codes())
            add(Countries.getName(code));
    }
}
