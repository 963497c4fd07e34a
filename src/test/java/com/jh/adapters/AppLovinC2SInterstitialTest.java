/*
 * Tests the AppLovin C2S interstitial adapter with fills steered through Fill. A load's answer is
 * posted with a delay, so idle alone yields no event and idleFor(500) delivers it. The fill price
 * becomes the SDK price, and an exchange fill adds report parameters. It also checks placement
 * validation, and that a request which timed out parks its ad in MaxAdsCache under
 * "<unit>_<plat/adz key>" so a later adapter for the same unit can take it.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adnetwork.Fill;
import config.AdConfigBase;
import config.AdConfigInterstitial;
import org.junit.Test;

public class AppLovinC2SInterstitialTest extends AdTestBase {

    /**
     * The slot config carries no ids; the platform config carries adIdVals, which the adapter
     * reads for its placement.
     */
    private AppLovinC2SInterstitial adapter(String adIdVals) {
        return new AppLovinC2SInterstitial(activity, config(new AdConfigInterstitial(), null),
                config(new AdConfigBase(), adIdVals), listener);
    }

    @Test
    public void exchangeFillLoadsWithPriceAndShowsAsRewardedVideo() {
        Fill.network = "APPLOVIN_EXCHANGE";
        Fill.price = 2.5;
        AppLovinC2SInterstitial adapter = adapter("max-unit");
        assertTrue(adapter.startRequestAd());
        // This idle proves the answer is not due at once: nothing has been recorded yet.
        idle();
        assertTrue(events.isEmpty());
        idleFor(500);
        assertEquals("[success 2.5]", events.toString());
        assertEquals(2.5, adapter.getSDKPrice(), 0);
        assertTrue(adapter.isLoaded());
        assertNotNull(adapter.creativeId);
        assertEquals(248, adapter.getExtraReportParameter().get("platformId"));
        assertEquals(3, adapter.getExtraReportParameter().get("isSubPlat"));
        assertEquals(7, adapter.getExtraReportParameter().get("pPlatId"));

        adapter.startShowAd();
        assertEquals("[success 2.5, videoStarted, videoCompleted, rewarded, closeVideo]", events.toString());
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void otherOrUnnamedNetworksAddNoReportParametersAndFailuresAreForwarded() {
        // A null network name and "ADMOB" both load at the default price 1.0, yet neither adds any
        // report parameter.
        Fill.network = null;
        AppLovinC2SInterstitial adapter = adapter("max-unit");
        adapter.startRequestAd();
        idleFor(500);
        Fill.network = "ADMOB";
        adapter.startRequestAd();
        idleFor(500);
        assertTrue(adapter.getExtraReportParameter().isEmpty());
        Fill.noFill = true;
        adapter.startRequestAd();
        idleFor(500);
        assertEquals("[success 1.0, success 1.0, fail no fill]", events.toString());
        // After the no-fill failure, the SDK price reads back as 0.
        assertEquals(0, adapter.getSDKPrice(), 0);
    }

    @Test
    public void emptyPlacementIsRefused() {
        // ",x" has an empty first part, so the request is refused at once with false.
        assertFalse(adapter(",x").startRequestAd());
    }

    @Test
    public void timedOutAdIsParkedAndTakenByTheNextRequest() {
        // Initialises the manager with an empty key and no callback before a load is parked.
        MaxSdkManager.getInstance().initSDK(activity, "", null);
        idle();
        AppLovinC2SInterstitial first = adapter("parked-unit");
        assertTrue(first.startRequestAd());
        // Timing out while the load is still pending moves it into the cache instead of dropping
        // it.
        first.requestTimeOut();
        String key = "parked-unit_" + first.getPlatAdzCodeAdzTypeKey();
        assertNotNull(MaxAdsCache.getMaxAds(key));
        AppLovinC2SInterstitial second = adapter("parked-unit");
        // The second adapter for the same unit sees that the parked load is still in progress.
        assertTrue(second.isRequestingC2SInstanceAds());

        idleFor(500);
        // The parked fill reaches no listener; it only sets a creative id on the cached entry.
        assertTrue(events.isEmpty());
        assertFalse(second.isRequestingC2SInstanceAds());
        String creativeId = MaxAdsCache.getMaxAds(key).getCreativeId();
        assertNotNull(creativeId);

        assertTrue(second.startRequestAd());
        // Taking the parked ad removes it from the cache, and its creative id carries over to the
        // second adapter.
        assertNull(MaxAdsCache.getMaxAds(key));
        assertEquals(creativeId, second.creativeId);
        idleFor(500);
        assertEquals("[success 1.0]", events.toString());
        second.startShowAd();
        // Showing a taken parked ad inserts "timeOutShow 200" right after videoStarted.
        assertEquals("[success 1.0, videoStarted, timeOutShow 200, videoCompleted, rewarded, closeVideo]", events.toString());
    }
}
