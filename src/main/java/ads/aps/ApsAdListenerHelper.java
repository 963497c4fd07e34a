/*
 * Static entry points for the loaded, failed, clicked and closed events of an APS ad. Each takes
 * the listener and the ad but has an empty body, so calling it changes nothing.
 */
package ads.aps;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

// No-op listener hooks.
public final class ApsAdListenerHelper {
    public static void notifyLoaded_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
    }

    public static void notifyFailed_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
    }

    public static void notifyClicked_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
    }

    public static void notifyClosed_enc(final ApsAdListener apsAdListener, final ApsAd apsAd) {
    }
}
