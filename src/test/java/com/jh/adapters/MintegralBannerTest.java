/*
 * Tests two Mintegral banner adapters with ids "app,key,unit". For the plain adapter, the first
 * request returns false while the SDK initialises, and later requests load, show into root,
 * forward click and close, and clear. The C2S adapter starts init when preLoadBid first returns
 * null, later bids for a token, and turns a win or loss result into a notice on the SDK's bid
 * response.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adnetwork.Fill;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import config.AdConfigBanner;
import config.AdConfigBase;
import org.junit.Test;

public class MintegralBannerTest extends AdTestBase {
    /**
     * Three comma parts; a two-part string is refused.
     */
    private static final String IDS = "mtg-app,mtg-key,mtg-unit";

    @Test
    public void bannerInitsFirstThenLoadsShowsClicksClosesAndClears() {
        MintegralBannerAdapter adapter = new MintegralBannerAdapter(root, activity, config(new AdConfigBanner(), null),
                config(new AdConfigBase(), IDS), listener);
        assertFalse(adapter.startRequestAd());
        idle();
        assertTrue(adapter.startRequestAd());
        idle();
        assertEquals("[success 0.0]", events.toString());
        assertNotNull(adapter.creativeId);

        adapter.startShowAd();
        // Clicking the view the show added records click; close is fired by calling the adapter's
        // listener field directly.
        root.getChildAt(0).performClick();
        adapter.mBannerAdListener.onCloseBanner(null);
        assertEquals("[success 0.0, show, click, close]", events.toString());
        adapter.onFinishClearCache();
        assertEquals(0, root.getChildCount());
        // After clearing, a new request loads again without a second init round.
        assertTrue(adapter.startRequestAd());
        idle();
        assertEquals("[success 0.0, show, click, close, success 0.0]", events.toString());
    }

    @Test
    public void bannerIdsNeedThreePartsAndLoadErrorsAreForwarded() {
        assertFalse(new MintegralBannerAdapter(root, activity, config(new AdConfigBanner(), null),
                config(new AdConfigBase(), "mtg-app,mtg-key"), listener).startRequestAd());
        // Initialises the SDK up front so the no-fill load runs at once and its failure ends in
        // "msg:no fill".
        MintegralSdkManager.getInstance().initSDK(app, IDS, null);
        idle();
        Fill.noFill = true;
        new MintegralBannerAdapter(root, activity, config(new AdConfigBanner(), null),
                config(new AdConfigBase(), IDS), listener).startRequestAd();
        idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0).endsWith("msg:no fill"));
    }

    private MintegralC2SBanner c2sAfterInit() {
        MintegralC2SBanner adapter = new MintegralC2SBanner(root, activity, config(new AdConfigBanner(), null),
                config(new AdConfigBase(), IDS), listener);
        // The C2S adapter asks for a preload bid, and the first preLoadBid returns null while the
        // SDK initialises.
        assertTrue(adapter.isPreLoadBid());
        assertNull(adapter.preLoadBid());
        idle();
        return adapter;
    }

    @Test
    public void c2sBidsLoadsFromTheTokenAndSendsWinAndLossNotices() throws Exception {
        Fill.price = 2.5;
        MintegralC2SBanner adapter = c2sAfterInit();
        assertNotNull(adapter.preLoadBid());
        idle();
        assertEquals("[bid 2.5]", events.toString());

        assertTrue(adapter.startRequestAd());
        idle();
        adapter.startShowAd();
        assertEquals("[bid 2.5, success 2.5, show]", events.toString());

        BidResponsed responsed = (BidResponsed) field(adapter, "responsed");
        adapter.receiveBidResult(true, 2.0, "", null);
        // A win sets the notice to "win"; the loss below, at 3.0 with reason "outbid", sets
        // "loss:102".
        assertEquals("win", responsed.notice);
        adapter.receiveBidResult(false, 3.0, "outbid", null);
        assertEquals("loss:102", responsed.notice);
    }

    @Test
    public void c2sFailedBidGivesZeroAndNothingLoads() {
        MintegralC2SBanner adapter = c2sAfterInit();
        Fill.noFill = true;
        adapter.preLoadBid();
        idle();
        Fill.noFill = false;
        adapter.startRequestAd();
        idle();
        // A failed bid records "bid 0.0", and the later request adds no success.
        assertEquals("[bid 0.0]", events.toString());
        adapter.receiveBidResult(true, 1.0, "", null);
    }
}
