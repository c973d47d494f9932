/* Stand-in for the consent SDK: no consent form can be had here. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

/**
 * Shows the privacy-options form: here it always reports that the form is not available.
 */
public class zzc {
    public static final zzc instance = new zzc();

    public static zzc zza(Activity activity) {
        return instance;
    }

    public zzc zzc() {
        return this;
    }

    public void zze(Activity activity, g.b.b.f.b.a listener) {
        listener.a(new g.b.b.f.e_2());
    }
}
