/*
 * Handles events on a shown ad for InterstitialAdManager. Method d records an impression through
 * the manager's settings. Both b and a(error) drop the held ad and run any pending
 * afterFullAdCallback once, but only b also starts loading the next ad with the stored ids.
 */
package app.ads;

import g.b.b.e.a.k;

public class InterstitialCallback extends k
{
    public final InterstitialAdManager manager;

    public InterstitialCallback(InterstitialAdManager manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
        this.manager.interstitialAd = null;

        this.manager.load(manager.activity, this.manager.adUnitId, this.manager.fallbackAdUnitId);

        if (this.manager.afterFullAdCallback != null)
        {
            this.manager.afterFullAdCallback.call(null);
            // Cleared after running so a later event cannot fire the same callback twice.
            this.manager.afterFullAdCallback = null;
        }
    }

    @Override
    public void d()
    {
        this.manager.settings.registerImpression();
    }

    @Override
    public void a(g.b.b.e.a.a error)
    {
        this.manager.interstitialAd = null;

        if (this.manager.afterFullAdCallback != null)
        {
            this.manager.afterFullAdCallback.call(null);
            this.manager.afterFullAdCallback = null;
        }
    }

    @Override
    public void c()
    {
    }
}
