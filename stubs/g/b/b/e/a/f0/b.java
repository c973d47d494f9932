/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a.f0;

import g.b.b.e.a.l;

/**
 * Told whether an interstitial loaded.
 */
public abstract class b {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(l error) {
    }
}
