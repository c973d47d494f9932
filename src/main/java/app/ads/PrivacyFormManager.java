/*
 * Shows the privacy form for the given activity through an eagerly created static instance. The
 * listener shows a short toast only when it receives a non-null error and does nothing otherwise.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.internal.consent_sdk.zzc;

import g.b.b.f.e_2;

public class PrivacyFormManager
{
    public static PrivacyFormManager instance = new PrivacyFormManager();
    public g.b.b.f.c consentInformation;

    public void showPrivacyForm(final Activity activity)
    {
        g.b.b.f.b.a formLoadListener = new g.b.b.f.b.a()
        {
            @Override
            public void a(e_2 formError)
            {
                if (formError != null)
                {
                    Toast.makeText(activity, "There is some problem to show Privacy form, try later.", Toast.LENGTH_SHORT).show();
                }
            }
        };

        zzc.zza(activity).zzc().zze(activity, formLoadListener);
    };
}
