/*
 * Keeps a profile's country code in step with a country spinner. The selected position indexes the
 * country code list, and only a code that differs from the stored one is written to the profile
 * and shown by name in the dialog.
 */
package app.chat.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.chat.data.OnlineInfo;
import app.util.Countries;

public final class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
    public final OnlineInfo profile;
    public final PersonalInfoDialog dialog;

    public CountrySelectedListener(OnlineInfo profile, PersonalInfoDialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This relies on spinner positions matching Countries.codes() one to one, as the adapter
        // set up in setupCountrySpinner provides.
        String str = (String) Countries.codes().get(position);
        if (!this.profile.country.equals(str)) {
            this.profile.country = str;
            TextView textView = this.dialog.findViewById(ViewIds.country);
            textView.setText(Countries.getName(this.profile.country));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
