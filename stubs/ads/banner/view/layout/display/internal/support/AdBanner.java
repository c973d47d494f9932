/* Stand-in for the ads SDK's banner: there is no ad network here, so no banner ever loads. */
package ads.banner.view.layout.display.internal.support;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The banner ad; container is the view it would be shown in, and stays null.
 */
public class AdBanner {
    public static final AdBanner instance = new AdBanner();

    public ViewGroup container;

    public static AdBanner getInstance() {
        return instance;
    }

    /**
     * Would load and show a banner; with no ad to load, nothing is shown.
     */
    public static void show(Activity activity) {
    }
}
