/*
 * Tests the ironSource C2S banner. The first request returns false while the manager initialises;
 * after idle, a load answers success with the fill price. Showing attaches the banner and logs
 * revenue reports, and clearing the cache detaches it. A Meta fill below the platform floor is bid
 * at the floor under the configured virtual id, and it reports bidding data instead of ad data.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adnetwork.Fill;
import config.AdConfigBanner;
import config.AdConfigBase;
import gson.config.bean.local.VirIds;
import java.util.Collections;
import org.junit.Test;

public class IronSourceC2SBannerTest extends AdTestBase {

    private IronSourceC2SBanner initialisedAdapter(VirIds virIds) {
        AdConfigBase platform = config(new AdConfigBase(), "irs-app-key,irs-unit");
        // The floor of 0.5 is what the Meta test bids when its fill of 0.2 is lower.
        platform.floorPrice = 0.5;
        AdConfigBanner slot = config(new AdConfigBanner(), null);
        if (virIds != null) {
            platform.admobPlatVirIds = Collections.singletonList(virIds);
        }
        IronSourceC2SBanner adapter = new IronSourceC2SBanner(root, activity, slot, platform, listener);
        // The first request only starts the manager's init and returns false.
        assertFalse(adapter.startRequestAd());
        idle();
        assertTrue(IronSourceManager.getInstance().isIronsourceJhInit());
        return adapter;
    }

    @Test
    public void ownNetworkLoadsShowsAndReportsImpressionRevenue() {
        Fill.network = "ironsource";
        Fill.price = 2.0;
        IronSourceC2SBanner adapter = initialisedAdapter(null);
        assertTrue(adapter.startRequestAd());
        idle();
        assertEquals("[success 2.0]", events.toString());
        assertTrue(adapter.getExtraReportParameter().isEmpty());

        adapter.startShowAd();
        assertEquals(1, root.getChildCount());
        assertEquals("[success 2.0, show]", events.toString());
        // A price of 2.0 gives ecpm 2000.00 (times 1000) and impression revenue 0.002 (divided by
        // 1000).
        assertTrue(reported("advPrice ecpm=2000.00 type=1"));
        assertTrue(reported("unionAdvPrice ecpm=2000.00"));
        assertTrue(reported("irsPurchase revenue=0.002 platId=7 adzCode=slot network=ironsource precision=BID"));
        assertTrue(reported("ecpm adzType=1 revenue=0.002"));

        adapter.onFinishClearCache();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void metaFillBelowFloorBidsTheFloorUnderItsVirtualId() {
        VirIds virIds = new VirIds();
        virIds.platformId = 40;
        virIds.adzPlat = "facebook";
        virIds.virId = "fb-placement";
        virIds.bidding = 1;
        Fill.network = "Facebook";
        Fill.price = 0.2;
        IronSourceC2SBanner adapter = initialisedAdapter(virIds);
        adapter.startRequestAd();
        // The bid-price request is logged synchronously at request time, before any idle.
        assertTrue(reported("bidPriceRequest platformId=40 adzPlat=facebook virId=fb-placement mediationType=5 pPlatId=7"));
        idle();
        // The fill of 0.2 is below the floor of 0.5, so success reports 0.5.
        assertEquals("[success 0.5]", events.toString());
        assertEquals("Facebook", adapter.getAdNetworkName());
        assertTrue(reported("filledValue network=Facebook pid=fb-placement revenue=0.2"));
        assertEquals(40, adapter.getExtraReportParameter().get("platformId"));
        assertEquals("fb-placement", adapter.getExtraReportParameter().get("adIdVals"));
        assertTrue(adapter.canReportBidding);
        assertFalse(adapter.canReportData);

        adapter.receiveBidResult(true, 0.3, "USD", Collections.singletonMap("losePlat", "max"));
        adapter.startShowAd();
        // Here the plain advPrice line at ecpm 200.00 (0.2 times 1000) is absent. The biddingPrice
        // line carries that ecpm, the floor as adPrice, and the loss price and platform given to
        // receiveBidResult.
        assertFalse(reported("advPrice ecpm=200.00 type=1"));
        assertTrue(reported("biddingPrice pid=fb-placement unit=irs-unit ecpm=200.00 adPrice=0.5 losePrice=0.3 losePlat=max"));
    }

    @Test
    public void zeroRevenueOfAnUnnamedNetworkAndLoadErrorsFail() {
        Fill.network = null;
        // A null network with zero price fails with an empty message, which gives the event "fail
        // ".
        Fill.price = 0;
        IronSourceC2SBanner adapter = initialisedAdapter(null);
        adapter.startRequestAd();
        idle();
        Fill.noFill = true;
        adapter.startRequestAd();
        idle();
        assertEquals(2, events.size());
        assertEquals("fail ", events.get(0));
        assertTrue(events.get(1).contains("no fill"));
    }
}
