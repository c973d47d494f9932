/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a.f0;

import android.app.Activity;

import g.b.b.e.a.f_2;
import g.b.b.e.a.k;
import g.b.b.e.a.l;

/**
 * An interstitial ad. Loading one fails with a network error, as it does with no network.
 */
public class a {
    public k callback;

    public static void load(Activity activity, String adUnitId, f_2 request, b listener) {
        listener.onAdFailedToLoad(new l(2));
    }

    public void setFullScreenContentCallback(k callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null)
            callback.a(new g.b.b.e.a.a());
    }
}
