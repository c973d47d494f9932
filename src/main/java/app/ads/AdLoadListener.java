/*
 * Reacts when its callback method a is invoked: it marks the shared InterstitialAdManager as able
 * to show an ad and stores the current AppSettings time under a preference key.
 */
package app.ads;

import android.app.Activity;

import app.util.AppSettings;
import app.util.PreferenceUtil;

public class AdLoadListener implements g.b.b.e.a.d0.c
{
    public final InterstitialAdManager manager;
    public final Activity activity;

    public AdLoadListener(InterstitialAdManager manager, Activity activity)
    {
        super();
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void a(g.b.b.e.a.d0.b status)
    {
        manager.canShowAd = true;

        PreferenceUtil.putLong(activity, "KEY_ADMOB_SKD_LOAD_TIME", AppSettings.getInstance().getCurrentTime());
    }
}
