/*
 * Static entry points for the loaded, failed, clicked and closed events of an APS ad. Each hands
 * the event on to the listener with the ad.
 */
package ads.aps;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

// Listener hooks that hand each event on.
public final class ApsAdListenerHelper {
    public static void notifyLoaded_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
        apsAdListener.onAdLoaded(apsAd);
    }

    public static void notifyFailed_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
        apsAdListener.onAdFailedToLoad(apsAd);
    }

    public static void notifyClicked_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
        apsAdListener.onAdClicked(apsAd);
    }

    public static void notifyClosed_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
        apsAdListener.onAdClosed(apsAd);
    }
}
