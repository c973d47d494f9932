/*
 * Keeps at most one loaded ad in interstitialAd and attaches an InterstitialCallback to it. After
 * the ad is dismissed, that callback clears the field and calls load again. load stores the
 * activity and the first ad unit ids it receives, so later reloads reuse them. Loading is skipped
 * when CheckCallback reports ads disabled, when the ad unit id is null or empty, or while an ad is
 * still held.
 */
package app.ads;

import android.app.Activity;

import g.b.b.e.a.f_2;
import g.b.b.e.a.h_2;
import g.b.b.e.a.l;

import app.util.Callback;
import app.util.CheckCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdManager
{
    public boolean canShowAd;
    public boolean loadFailed;

    public Activity activity = null;
    public h_2 loadCallback = null;
    public long fullAdIntervalSeconds = 480;
    public long retryDelaySeconds = 180;
    /**
     * Computed once at construction from the initial retryDelaySeconds, so 180 seconds gives
     * 180000. Assigning retryDelaySeconds later leaves this value unchanged.
     */
    public long launchDelayMillis = retryDelaySeconds * 1000;
    public g.b.b.e.a.f0.a interstitialAd = null;
    public Callback afterFullAdCallback = null;

    public String adUnitId = null;
    public String fallbackAdUnitId = null;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public static InterstitialAdManager instance = null;

    public CheckCallback settings = CheckCallback.instance;

    public void load(final Activity activity, String adUnitId, final String fallbackAdUnitId) {
        try {
            // Stored before the early returns, so InterstitialCallback reloads with the latest
            // activity even when this call loads nothing.
            this.activity = activity;
            if (settings.isAdsDisabled()) {
                return;
            }

            if (adUnitId == null || adUnitId.length() <= 0 || this.interstitialAd != null) {
                return;
            }

            // Remember adUnitIds for future uses.
            if (this.adUnitId == null) {
                this.adUnitId = adUnitId;
                this.fallbackAdUnitId = fallbackAdUnitId;
            }

            f_2.a builder = new f_2.a();

            g.b.b.e.a.f0.a.load(activity, adUnitId, new f_2(builder), new g.b.b.e.a.f0.b() {
                @Override
                public void onAdLoaded(Object interstitialAd) {
                    g.b.b.e.a.f0.a ad = (g.b.b.e.a.f0.a) interstitialAd;
                    InterstitialAdManager.this.interstitialAd = ad;
                    if (InterstitialAdManager.this.interstitialAd != null) {
                        ad.setFullScreenContentCallback(new InterstitialCallback(InterstitialAdManager.this));
                    }
                }

                @Override
                public void onAdFailedToLoad(l loadAdError) {
                    InterstitialAdManager.this.interstitialAd = null;
                    // Error code 3: retry once with the fallback ad unit
                    if (loadAdError.a == 3 && fallbackAdUnitId != null) {
                        InterstitialAdManager.this.load(activity, fallbackAdUnitId, null);
                    } else {
                        InterstitialAdManager.this.loadFailed = true;
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
