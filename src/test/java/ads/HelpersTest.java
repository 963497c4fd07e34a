/*
 * Tests of small adapter helpers: the APS helpers forward each event with the same ad, the
 * BidMachine helpers return the exact parameters object wrapped in a unified request, and
 * MintegralInterstitialAdapterListener turns Mintegral interstitial events into AdMob mediation
 * calls plus report lines. Events land in the events list inherited from AdTestBase, and report
 * lines are checked with its reported method. The bridge is built with the mediation listener, set
 * on the handler, then given its placement id.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adnetwork.Fill;
import ads.aps.ApsAdListenerHelper;
import ads.bidmachine.BannerAdRequestHelper;
import ads.bidmachine.FullscreenAdRequestHelper;
import ads.bidmachine.NativeAdRequestHelper;
import ads.mintegral.MintegralInterstitialAdapterListener;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jh.adapters.AdTestBase;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;
import org.junit.Test;

public class HelpersTest extends AdTestBase {

    @Test
    public void apsHelperHandsEachEventToTheListener() {
        // Each callback records whether it got the very same ad object, so forwarding of the exact
        // object is checked.
        ApsAd ad = new ApsAd();
        ApsAdListener aps = new ApsAdListener() {
            public void onAdLoaded(ApsAd a) { events.add("loaded " + (a == ad)); }
            public void onAdFailedToLoad(ApsAd a) { events.add("failed " + (a == ad)); }
            public void onAdClicked(ApsAd a) { events.add("clicked " + (a == ad)); }
            public void onAdClosed(ApsAd a) { events.add("closed " + (a == ad)); }
        };
        ApsAdListenerHelper.notifyLoaded_enc(aps, ad);
        ApsAdListenerHelper.notifyFailed_enc(aps, ad);
        ApsAdListenerHelper.notifyClicked_enc(aps, ad);
        ApsAdListenerHelper.notifyClosed_enc(aps, ad);
        assertEquals("[loaded true, failed true, clicked true, closed true]", events.toString());
    }

    @Test
    public void bidMachineHelpersReturnTheRequestParameters() {
        AdRequestParameters parameters = new AdRequestParameters();
        // assertSame demands the identical object, not an equal copy.
        assertSame(parameters, BannerAdRequestHelper.toAdRequestParameters_enc(new UnifiedBannerAdRequestParams(parameters)));
        assertSame(parameters, FullscreenAdRequestHelper.toAdRequestParameters_enc(new UnifiedFullscreenAdRequestParams(parameters)));
        assertSame(parameters, NativeAdRequestHelper.toAdRequestParameters_enc(new UnifiedNativeAdRequestParams(parameters)));
    }

    /**
     * Kept as a field so the loaded callback can check it receives this same adapter.
     */
    private final MediationInterstitialAdapter adapter = new MediationInterstitialAdapter() { };
    /**
     * Records each mediation call; failures record their error code.
     */
    private final MediationInterstitialListener mediation = new MediationInterstitialListener() {
        public void onAdLoaded(MediationInterstitialAdapter a) { events.add("loaded " + (a == adapter)); }
        public void onAdFailedToLoad(MediationInterstitialAdapter a, int code) { events.add("failed " + code); }
        public void onAdOpened(MediationInterstitialAdapter a) { events.add("opened"); }
        public void onAdClosed(MediationInterstitialAdapter a) { events.add("closed"); }
        public void onAdLeftApplication(MediationInterstitialAdapter a) { events.add("leftApplication"); }
    };

    private MintegralInterstitialAdapterListener bridge(MBNewInterstitialHandler handler) {
        // Unit id passed at construction; the placement id comes from setPlacementId, and both
        // appear in each report line.
        MintegralInterstitialAdapterListener bridge = new MintegralInterstitialAdapterListener(mediation, handler, adapter, "mtg-unit");
        // Registered on the handler so the handler's load and show events reach the bridge.
        handler.setInterstitialVideoListener(bridge);
        bridge.setPlacementId("mtg-placement");
        return bridge;
    }

    @Test
    public void mintegralBridgeReportsEachStageWithTheCapturedRequestId() {
        MBNewInterstitialHandler handler = new MBNewInterstitialHandler(activity, "mtg-placement", "mtg-unit");
        MintegralInterstitialAdapterListener bridge = bridge(handler);
        handler.load();
        idle();
        // After idle() the bridge holds the request id the handler produced for this load.
        assertEquals(handler.getRequestId(), bridge.requestId);
        handler.show();
        // A click with a null argument still maps to onAdLeftApplication and a click report.
        bridge.onAdClicked(null);
        assertEquals("[loaded true, opened, closed, leftApplication]", events.toString());
        // Only the show and click lines are checked with the request id; the success and close
        // lines are checked without it.
        String id = " requestId=" + handler.getRequestId();
        assertTrue(reported("report requestSuccess pid=mtg-placement unit=mtg-unit"));
        assertTrue(reported("report show pid=mtg-placement unit=mtg-unit" + id));
        assertTrue(reported("report close pid=mtg-placement unit=mtg-unit"));
        assertTrue(reported("report click pid=mtg-placement unit=mtg-unit" + id));
    }

    @Test
    public void mintegralBridgeFailuresReachOnlyWhatTheyShould() {
        // Makes the load fail with no fill, which arrives as error code 0.
        Fill.noFill = true;
        MBNewInterstitialHandler handler = new MBNewInterstitialHandler(activity, "mtg-placement", "mtg-unit");
        bridge(handler);
        handler.load();
        idle();
        // Show after a failed load reports a not-ready error but calls nothing on the mediation
        // listener, so only the load failure is recorded.
        handler.show();
        assertEquals("[failed 0]", events.toString());
        assertTrue(reported("report requestError pid=mtg-placement unit=mtg-unit code=0 msg=no fill"));
        assertTrue(reported("report showError pid=mtg-placement unit=mtg-unit code=0 msg=not ready"));
    }
}
