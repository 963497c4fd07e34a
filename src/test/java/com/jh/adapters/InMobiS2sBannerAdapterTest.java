/*
 * Tests the InMobi S2S banner adapter through its bid flow. The first preLoadBid returns null
 * while a token is fetched; after idle it returns params with the token, app id, placement, the
 * platform id as adzTag and the slot as zKey. onBidResult feeds in the payload, price and win/loss
 * URLs, and a load then reports bid followed by success. A local HTTP server records which notice
 * URL is hit on a win or a loss. Detached containers check that show is reported only once the
 * view is attached.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import bidding.BidResult;
import com.sun.net.httpserver.HttpServer;
import config.AdConfigBanner;
import config.AdConfigBase;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class InMobiS2sBannerAdapterTest extends AdTestBase {

    private InMobiS2sBannerAdapter adapter(FrameLayout rootView) {
        return new InMobiS2sBannerAdapter(rootView, activity, config(new AdConfigBanner(), null),
                config(new AdConfigBase(), "inmobi-account,1234567"), listener);
    }

    /**
     * nurl and lurl may be null when no notice is wanted.
     */
    private InMobiS2sBannerAdapter bidAndLoad(FrameLayout rootView, String nurl, String lurl) {
        InMobiS2sBannerAdapter adapter = adapter(rootView);
        assertNull(adapter.preLoadBid());
        idle();
        Map<String, Object> params = adapter.preLoadBid().getParams();
        assertNotNull(params.get("token"));
        assertEquals("inmobi-account", params.get("appId"));
        assertEquals("1234567", params.get("placementId"));
        // The platform id 7 is passed as the string "7".
        assertEquals("7", params.get("adzTag"));
        assertEquals("slot", params.get("zKey"));
        adapter.onBidResult(new BidResult("<ad/>", 1.5, nurl, lurl));
        assertTrue(adapter.startRequestAd());
        idle();
        assertEquals("[bid 1.5, success 1.5]", events.toString());
        assertNotNull(adapter.creativeId);
        return adapter;
    }

    @Test
    public void bidLoadShowAndWinOrLossNotice() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BlockingQueue<String> notices = new LinkedBlockingQueue<>();
        server.createContext("/", exchange -> {
            notices.add(exchange.getRequestURI().getPath());
            // Status 204 with length -1 sends an empty body, so the notice request completes.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            InMobiS2sBannerAdapter adapter = bidAndLoad(root, base + "/win", base + "/loss");
            adapter.startShowAd();
            assertEquals(1, root.getChildCount());
            assertEquals("[bid 1.5, success 1.5, show]", events.toString());

            adapter.receiveBidResult(true, 1.2, "USD", null);
            // poll waits up to five seconds for the request to arrive and returns null if none
            // does, which fails the assertion.
            assertEquals("/win", notices.poll(5, TimeUnit.SECONDS));
            adapter.receiveBidResult(false, 2.0, "USD", null);
            assertEquals("/loss", notices.poll(5, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void impressionAfterShowIsNotifiedOnce() {
        // This container is never attached to the window, so the banner shown into it stays unseen
        // until it is added to root.
        FrameLayout detached = new FrameLayout(activity);
        InMobiS2sBannerAdapter adapter = bidAndLoad(detached, null, null);
        adapter.startShowAd();
        assertEquals("[bid 1.5, success 1.5]", events.toString());
        root.addView(detached);
        assertEquals("[bid 1.5, success 1.5, show]", events.toString());
        // After clearing the cache, a second startShowAd records no further show.
        adapter.onFinishClearCache();
        adapter.startShowAd();
        assertEquals("[bid 1.5, success 1.5, show]", events.toString());
    }

    @Test
    public void reusedAdapterNotifiesTheNextShowOnceAfterItsImpression() throws Exception {
        FrameLayout detached = new FrameLayout(activity);
        InMobiS2sBannerAdapter adapter = bidAndLoad(detached, null, null);
        // The ad container is attached and detached before the show; startShowAd still reports
        // show at once. The reloaded ad below then waits for its own attach.
        View early = (View) field(adapter, "adContainer");
        root.addView(early);
        root.removeView(early);
        adapter.startShowAd();
        assertEquals("[bid 1.5, success 1.5, show]", events.toString());

        adapter.onFinishClearCache();
        adapter.onBidResult(new BidResult("<ad/>", 1.5, null, null));
        assertTrue(adapter.startRequestAd());
        idle();
        adapter.startShowAd();
        assertEquals("[bid 1.5, success 1.5, show, bid 1.5, success 1.5]", events.toString());
        root.addView(detached);
        assertEquals("[bid 1.5, success 1.5, show, bid 1.5, success 1.5, show]", events.toString());
    }

    @Test
    public void bannerWithoutPayloadNeverLoads() {
        InMobiS2sBannerAdapter adapter = adapter(root);
        // With no bid result fed in, the request still returns true but no event follows.
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(events.isEmpty());
        // Null notice URLs must not throw when the result arrives.
        adapter.receiveBidResult(true, 1.0, "USD", null);
    }
}
