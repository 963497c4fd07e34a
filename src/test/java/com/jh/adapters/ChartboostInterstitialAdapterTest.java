/*
 * Tests the Chartboost interstitial adapter, whose ids are "app,signature,location"; a missing
 * signature or location is refused. The tests reach into the private chartboostInterstitial field
 * and call cache and show on it directly to fire callbacks. They then check which of those
 * callbacks are forwarded as events.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import adnetwork.Fill;
import com.chartboost.sdk.ads.Interstitial;
import config.AdConfigBase;
import config.AdConfigInterstitial;
import org.junit.Test;

public class ChartboostInterstitialAdapterTest extends AdTestBase {

    private ChartboostInterstitialAdapter adapter(String adIdVals) {
        return new ChartboostInterstitialAdapter(activity, config(new AdConfigInterstitial(), null),
                config(new AdConfigBase(), adIdVals), listener);
    }

    @Test
    public void idsNeedAppSignatureAndLocation() {
        // The first id string has only two parts; the second has an empty middle part. Both are
        // refused.
        assertFalse(adapter("cb-app,cb-signature").startRequestAd());
        assertFalse(adapter("cb-app,,cb-location").startRequestAd());
    }

    @Test
    public void loadsOnceShowsAndClosesOnce() throws Exception {
        ChartboostInterstitialAdapter adapter = adapter("cb-app,cb-signature,cb-location");
        assertFalse(adapter.isLoaded());
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());
        Interstitial interstitial = (Interstitial) field(adapter, "chartboostInterstitial");
        // Even with an extra cache call after the load, only one success is recorded.
        interstitial.cache();
        idle();
        assertEquals("[success 0.0]", events.toString());

        adapter.startShowAd();
        assertNotNull(adapter.creativeId);
        // After a show, a new cache adds no success; the direct show then gives "close, show".
        interstitial.cache();
        idle();
        interstitial.show();
        assertEquals("[success 0.0, show, close, show]", events.toString());

        // requestTimeOut leaves isTimeOut false, and a later cache again reports success.
        adapter.requestTimeOut();
        assertFalse(adapter.isTimeOut);
        interstitial.cache();
        idle();
        assertEquals("[success 0.0, show, close, show, success 0.0]", events.toString());
    }

    @Test
    public void loadFailureAndShowErrorAreForwarded() {
        Fill.noFill = true;
        ChartboostInterstitialAdapter adapter = adapter("cb-app,cb-signature,cb-location");
        adapter.startRequestAd();
        idle();
        adapter.startShowAd();
        // The load failure message joins the location prefix with the error; a show without a
        // cached ad gives "showError not cached".
        assertEquals("[fail location:0 no fill, showError not cached]", events.toString());
    }
}
