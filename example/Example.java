/*
 * Example: the host app's part, run under Robolectric. It hands the Application in, drives the
 * activity-event base (FinishGuardActivity, CallbackActivity), starts the SDKs with their privacy
 * states, runs each ad adapter through request, load, show, click and close as the mediation layer
 * would, and calls the small listener helpers. The ad networks are stand-ins (stubs/, steered by
 * adnetwork.Fill); their answers are posted to the main looper, so the example idles it.
 * Run: mvn -B -q test-compile exec:exec
 */
import static org.robolectric.Shadows.shadowOf;

import activitybase.CallbackActivity;
import activitybase.FinishGuardActivity;
import adnetwork.Fill;
import ads.aps.ApsAdListenerHelper;
import ads.bidmachine.*;
import ads.mintegral.MintegralInterstitialAdapterListener;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.FrameLayout;
import bidding.BidRequestBuilder;
import bidding.BidResult;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.common.common.UserAppHelper;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.inmobi.ads.InMobiBanner;
import com.jh.adapters.*;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeSDK;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.vungle.ads.VunglePrivacySettings;
import config.*;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import lifecycle.ActionCallback;
import listener.AdListenerInterstitial;
import listener.BidResultBanner;
import org.junit.Test;
import org.junit.runner.*;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The class runs under RobolectricTestRunner so the Android classes used in run work on a plain
 * JVM; main and the test method both go through this runner.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Runs the single test through JUnitCore so the class also works as an ordinary program: every
     * failure's stack trace is printed, and the exit code is 0 when all passed and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Example.class);
        for (Failure f : result.getFailures()) {
            out("FAILED: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * An empty activity that Robolectric.buildActivity creates and takes through its lifecycle
     * with setup(); both real activities in run are of this type.
     */
    public static class HostActivity extends Activity {
    }

    /**
     * Concrete subclass of the activity-event base, made with new rather than through Robolectric,
     * so its hooks run only when run calls them directly.
     */
    static class GuardedScreen extends FinishGuardActivity {
    }

    /**
     * Concrete subclass of CallbackActivity, made with new like GuardedScreen, so only the direct
     * calls in run reach it.
     */
    static class CallbackScreen extends CallbackActivity {
    }

    /** Prints every event an adapter reports to the mediation layer. */
    static class Events implements AdListenerInterstitial, BidResultBanner {
        private final String name;

        Events(String name) {
            this.name = name;
        }

        private void p(String s) {
            out("  " + name + ": " + s);
        }

        public void onReceiveAdSuccess(double price) { p("loaded, price " + price); }
        public void onReceiveAdFailed(String error) { p("load failed: " + error); }
        public void onShowAd() { p("shown"); }
        public void onShowAdError(int code, String message) { p("show error " + code + " " + message); }
        public void onClickAd() { p("clicked"); }
        public void onCloseAd() { p("closed"); }
        public void onVideoStarted() { p("video started"); }
        public void onVideoCompleted() { p("video completed"); }
        public void onVideoRewarded(String reward) { p("video rewarded"); }
        public void onCloseVideoAd() { p("video closed"); }
        public void onTimeOutShowNewEvent(int code) { p("timeout-show event " + code); }
        public void onBidPrice(double price) { p("bid price " + price); }
    }

    /**
     * Index of the first AdLogger log line that reports has not yet looked at; it persists across
     * calls, so each report line is printed once, in the section that produced it.
     */
    private int logsSeen = 0;

    private static void out(String line) {
        System.out.println(line);
    }

    /**
     * Runs every task already due on the paused main looper; tasks posted with a delay stay queued
     * until idleFor moves the clock past them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by ms and runs each task that falls due in that window, for
     * example a callback posted with a 500 ms delay runs during idleFor(600).
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds a callback for the activity base that prints the given label when invoked and returns
     * null as its result.
     */
    private static ActionCallback<Object> say(String s) {
        return () -> {
            out("  callback: " + s);
            return null;
        };
    }

    /** Prints the AdLogger report lines written since the last call. */
    private void reports() {
        // ShadowLog keeps every line logged under the tag since the test began, so the loop
        // resumes at logsSeen and skips AdLogger lines that are not reports.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdLogger");
        for (; logsSeen < logs.size(); logsSeen++) {
            String msg = logs.get(logsSeen).msg;
            if (msg.startsWith("report ")) {
                out("    " + msg);
            }
        }
    }

    /**
     * Builds a platform config with only the platform id and its comma-separated id string set;
     * every other field keeps its default.
     */
    private static AdConfigBase plat(int platId, String ids) {
        AdConfigBase c = new AdConfigBase();
        c.platId = platId;
        c.adIdVals = ids;
        return c;
    }

    /**
     * Fills the slot code and type in place and returns the same object with its own type, so an
     * AdConfigInterstitial or AdConfigBanner can be passed straight to an adapter constructor.
     */
    private static <T extends AdConfigBase> T slot(T c, String code, int type) {
        c.adzCode = code;
        c.adzType = type;
        return c;
    }

    /** The first view of the given type under group, or null. */
    private static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            View hit = type.isInstance(v) ? v : v instanceof ViewGroup ? find((ViewGroup) v, type) : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        out("1. Activity side");
        // The Application must be handed in before the activities are built: init registers
        // ActivityTracker, which then sees each activity's create and resume and makes it current.
        UserAppHelper.getInstance().init(app);
        out("app handed in: " + (UserAppHelper.curApp() == app));
        Activity act = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout root = new FrameLayout(act);
        act.setContentView(root);

        // Each setter is given a callback that prints its label, so the output shows which of them
        // the base actually invoked and in what order.
        GuardedScreen guarded = new GuardedScreen();
        guarded.setCreateCallback(null, say("create, no saved state"));
        guarded.setStartCallback(say("start"));
        guarded.setResumeCallback(say("resume"));
        guarded.setPauseListener(say("pause"));
        guarded.setStopCallback(say("stop"));
        // restoreAppInfo reads the activity name that saveAppInfo last stored in the user_app_info
        // preferences, and prints null if nothing was stored.
        out("app info restored after stop: " + UserAppHelper.getInstance().restoreAppInfo());
        guarded.setCreateCallback(new Bundle(), say("create, with saved state"));
        // A back-key down event together with a callback returning true, so the printed value
        // shows what the base returns for that key.
        boolean key = guarded.dispatchKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), () -> true);
        out("key event handled: " + key);
        // Down event at x 10, y 20 with down and event time 0 and no meta state; it is recycled
        // after use because obtain takes it from a shared pool.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0);
        out("touch event handled: " + guarded.dispatchTouch(touch, () -> false));
        touch.recycle();

        CallbackScreen plain = new CallbackScreen();
        plain.setCreateCallback(null, say("CallbackActivity create"));

        // Building a second activity makes it ActivityTracker's current one, so the printed pair
        // shows whether finishAct finished the current activity or the first one.
        Activity second = Robolectric.buildActivity(HostActivity.class).setup().get();
        guarded.finishAct();
        out("finishAct: current activity finishing " + second.isFinishing()
                + ", first activity finishing " + act.isFinishing());

        out("2. SDK init");
        // The first SDK adapter is initialised and then has its privacy states applied; the
        // printed line shows its platform ids, whether AdsSdkManager reports init, and its
        // splashInitAdvance value.
        AdsSdkAdapter own = new AdsSdkAdapter();
        own.initAdsSdk(app, "own-app");
        own.updatePrivacyStates();
        out("AdsSdkAdapter ids " + Arrays.toString(own.getPLAT_IDS())
                + " init " + AdsSdkManager.getInstance().isInit() + " splashInitAdvance " + own.splashInitAdvance());
        SdkAdapterPlatformIds mtgSdk = new SdkAdapterPlatformIds();
        // The id string carries the Mintegral app id and key; idle runs the init answer posted to
        // the main looper before privacy states are applied and consent is read.
        mtgSdk.initAdsSdk(app, "mtg-app,mtg-key");
        idle();
        mtgSdk.updatePrivacyStates();
        out("Mintegral ids " + Arrays.toString(mtgSdk.getPLAT_IDS())
                + " init " + MintegralSdkManager.getInstance().isInit() + " consent " + MBridgeSDK.consent);
        // The IAB TCF keys are written to default SharedPreferences before Vungle's initSDK and
        // its idle, so they are in place when the init runs; commit stores them before the next
        // line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", "1111").commit();
        VungleInitManager.getInstance().initSDK(app, "vungle-app", new SdkInitHelper.SdkInitCallback() {
            public void onInitSucceed(Object value) { out("  vungle: init succeeded"); }
            public void onInitFail(Object msg) { out("  vungle: init failed " + msg); }
        });
        idle();
        out("Vungle EEA user, gdprOptIn " + VunglePrivacySettings.gdprOptIn);
        // After init, only the age-restricted flag changes and privacy states are applied again
        // without a new init, so the second printout shows the effect of that flag alone.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(n0.AgeRestriction.KEY_AGE_RESTRICTED, true).commit();
        VungleInitManager.getInstance().updatePrivacyStates();
        out("Vungle age-restricted user, coppa " + VunglePrivacySettings.coppa);
        reports();

        out("3a. AppLovin MAX C2S interstitial");
        // These are static, so they stay in force for every later request until section 3d
        // reassigns them.
        Fill.network = "APPLOVIN_EXCHANGE";
        Fill.price = 2.5;
        // This one interstitial slot is shared by every interstitial adapter below, so their slot
        // keys differ only in the platform id.
        AdConfigInterstitial inters = slot(new AdConfigInterstitial(), "inters-1", 1);
        AdConfigBase maxPlat = plat(AppLovinC2SInterstitial.ADPLAT_C2S_ID, "max-unit");
        AppLovinC2SInterstitial max = new AppLovinC2SInterstitial(act, inters, maxPlat, new Events("max"));
        out("request: " + max.startRequestAd());
        idle();
        // The clock is moved on 600 ms so that answers posted with a delay are delivered before
        // isLoaded and the price are read.
        idleFor(600);
        out("loaded " + max.isLoaded() + ", SDK price " + max.getSDKPrice()
                + ", extra " + max.getExtraReportParameter());
        max.startShowAd();
        out("timed-out request, then a second adapter takes the parked ad");
        AppLovinC2SInterstitial first = new AppLovinC2SInterstitial(act, inters, maxPlat, new Events("max A"));
        out("A request: " + first.startRequestAd());
        // requestTimeOut sets isTimeOut, calls requestC2STimeOut and then finish, so the adapter
        // gives up its request while its C2S hook can keep the ad.
        first.requestTimeOut();
        idle();
        // The cache key is the unit id, an underscore and the slot key platId_adzCode_adzType, for
        // example "max-unit_" + platId + "_inters-1_1".
        MaxAdsHolder parked = MaxAdsCache.getMaxAds("max-unit_" + first.getPlatAdzCodeAdzTypeKey());
        out("parked in MaxAdsCache, loaded: " + (parked != null && parked.isLoadAds()));
        // A new adapter with the same two configs builds the same cache key, which is how it can
        // find the ad parked by the first one.
        AppLovinC2SInterstitial taker = new AppLovinC2SInterstitial(act, inters, maxPlat, new Events("max B"));
        out("B request: " + taker.startRequestAd());
        idleFor(600);
        taker.startShowAd();
        reports();

        out("3b. Chartboost interstitial");
        ChartboostInterstitialAdapter cb = new ChartboostInterstitialAdapter(act, inters,
                plat(ChartboostInterstitialAdapter.ADPLAT_ID, "cb-app,cb-signature,cb-location"),
                new Events("chartboost"));
        out("request: " + cb.startRequestAd());
        idle();
        out("loaded " + cb.isLoaded());
        cb.startShowAd();
        reports();

        out("3c. InMobi S2S banner");
        // This banner slot and root view are shared by sections 3c to 3f, so find always returns
        // the first matching view still under root.
        AdConfigBanner banner = slot(new AdConfigBanner(), "banner-1", 0);
        InMobiS2sBannerAdapter inmobi = new InMobiS2sBannerAdapter(root, act, banner,
                plat(InMobiS2sBannerAdapter.ADPLAT_S2S_ID, "inmobi-account,1234567"), new Events("inmobi"));
        out("preLoadBid #1: " + inmobi.preLoadBid());
        idle();
        // The first preLoadBid result is only printed; after idle has run what init posted, the
        // second call's builder is read through getParams.
        BidRequestBuilder bid = inmobi.preLoadBid();
        out("preLoadBid #2: " + bid.getParams());
        // Port 0 lets the system choose a free port; the handler prints each request's path and
        // query and answers 204 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            out("  bid server got " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The win and loss URLs point at the local server, so the notice sent after the auction
        // shows up as a "bid server got" line.
        inmobi.onBidResult(new BidResult("<inmobi-markup/>", 1.8, base + "/win?price=1.8", base + "/loss"));
        out("request: " + inmobi.startRequestAd());
        idle();
        inmobi.startShowAd();
        find(root, InMobiBanner.class).performClick();
        // In the base class this stores 1.2 as the lose price and, since ext is null, a null
        // losing platform.
        inmobi.receiveBidResult(true, 1.2, "USD", null);
        // Polls at most 250 times, 20 ms apart, about 5 seconds, and stops as soon as a
        // displayWinner line is logged; the server is stopped only after that, so the notice still
        // finds it listening.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("AdLogger").stream()
                .noneMatch(l -> l.msg.contains("displayWinner")); i++) {
            Thread.sleep(20); // the notice is sent, and then reported, from a background thread
        }
        server.stop(0);
        inmobi.finish();
        reports();

        out("3d. IronSource C2S banner");
        Fill.network = "ironsource";
        Fill.price = 1.2;
        IronSourceC2SBanner irs = new IronSourceC2SBanner(root, act, banner,
                plat(IronSourceC2SBanner.ADPLAT_C2S_ID, "irs-app-key,irs-unit"), new Events("ironsource"));
        // The first request is expected to start the SDK init, so after idle a second request is
        // made on the same adapter.
        out("request #1 (starts init): " + irs.startRequestAd());
        idle();
        out("request #2: " + irs.startRequestAd());
        idle();
        irs.startShowAd();
        find(root, LevelPlayBannerAdView.class).performClick();
        irs.finish();
        // finish must take the banner view out of root; otherwise later find calls could return
        // this old view.
        out("banner removed: " + (find(root, LevelPlayBannerAdView.class) == null));
        reports();

        out("3e. Mintegral banner");
        AdConfigBase mtgPlat = plat(MintegralBannerAdapter.ADPLAT_ID, "mtg-app,mtg-key,mtg-unit");
        // Initialises Mintegral here only if section 2 did not already succeed, using the app id
        // and key from the platform ids and no callback.
        if (!MintegralSdkManager.getInstance().isInit()) {
            MintegralSdkManager.getInstance().initSDK(act, mtgPlat.adIdVals, null);
            idle();
        }
        MintegralBannerAdapter mtg = new MintegralBannerAdapter(root, act, banner, mtgPlat, new Events("mintegral"));
        out("request: " + mtg.startRequestAd());
        idle();
        mtg.startShowAd();
        // The MBBannerView is found and clicked while it is under root, and after finish the check
        // that it is gone also keeps 3f's click from reaching this banner.
        find(root, MBBannerView.class).performClick();
        mtg.finish();
        out("banner removed: " + (find(root, MBBannerView.class) == null));

        out("3f. Mintegral C2S banner");
        MintegralC2SBanner mtgBid = new MintegralC2SBanner(root, act, banner,
                plat(MintegralC2SBanner.ADPLAT_C2S_ID, "mtg-app,mtg-key,mtg-bid-unit"), new Events("mintegral c2s"));
        // Only whether a builder came back is printed; idle then runs what the bid posted before
        // the request.
        out("preLoadBid sent: " + (mtgBid.preLoadBid() != null));
        idle();
        out("request: " + mtgBid.startRequestAd());
        idle();
        mtgBid.startShowAd();
        find(root, MBBannerView.class).performClick();
        // ext names the losing platform, so the getters read back what receiveBidResult stored,
        // 0.9 and "inmobi" under the base class's rule.
        mtgBid.receiveBidResult(true, 0.9, "USD", Map.of("losePlat", "inmobi"));
        out("win notice handed to the bid response; lose price " + mtgBid.getLosePrice()
                + " from " + mtgBid.getLosePlat());

        out("4. Helpers");
        ApsAdListener aps = new ApsAdListener() {
            public void onAdLoaded(ApsAd ad) { out("  aps: loaded"); }
            public void onAdFailedToLoad(ApsAd ad) { out("  aps: failed to load"); }
            public void onAdClicked(ApsAd ad) { out("  aps: clicked"); }
            public void onAdClosed(ApsAd ad) { out("  aps: closed"); }
        };
        ApsAd apsAd = new ApsAd();
        // Each helper is called once with the same listener and ad, so each of the four lines
        // appears only if that helper forwards to its matching callback.
        ApsAdListenerHelper.notifyLoaded_enc(aps, apsAd);
        ApsAdListenerHelper.notifyFailed_enc(aps, apsAd);
        ApsAdListenerHelper.notifyClicked_enc(aps, apsAd);
        ApsAdListenerHelper.notifyClosed_enc(aps, apsAd);
        AdRequestParameters p = new AdRequestParameters();
        // Compares with == on purpose: each part is true only when the helper returns the very
        // AdRequestParameters object that was wrapped, not an equal copy.
        out("bidmachine gives the same object back: banner "
                + (BannerAdRequestHelper.toAdRequestParameters_enc(new UnifiedBannerAdRequestParams(p)) == p)
                + ", fullscreen "
                + (FullscreenAdRequestHelper.toAdRequestParameters_enc(new UnifiedFullscreenAdRequestParams(p)) == p)
                + ", native "
                + (NativeAdRequestHelper.toAdRequestParameters_enc(new UnifiedNativeAdRequestParams(p)) == p));
        MBNewInterstitialHandler handler = new MBNewInterstitialHandler(act, "mtg-placement", "mtg-inters-unit");
        MediationInterstitialListener google = new MediationInterstitialListener() {
            public void onAdLoaded(MediationInterstitialAdapter a) { out("  google: loaded"); }
            public void onAdFailedToLoad(MediationInterstitialAdapter a, int e) { out("  google: failed " + e); }
            public void onAdOpened(MediationInterstitialAdapter a) { out("  google: opened"); }
            public void onAdClosed(MediationInterstitialAdapter a) { out("  google: closed"); }
            public void onAdLeftApplication(MediationInterstitialAdapter a) { out("  google: left application"); }
        };
        // The bridge is given Google's listener, the Mintegral handler, an empty mediation adapter
        // and the unit id, and it is set as the handler's listener before load so the load and
        // show callbacks reach it.
        MintegralInterstitialAdapterListener bridge = new MintegralInterstitialAdapterListener(google, handler,
                new MediationInterstitialAdapter() { }, "mtg-inters-unit");
        handler.setInterstitialVideoListener(bridge);
        bridge.setPlacementId("mtg-placement");
        handler.load();
        idle();
        handler.show();
        // The click is delivered straight to the bridge with a null argument, since nothing in
        // this run clicks the handler's ad itself.
        bridge.onAdClicked(null);
        reports();

        out("5. A mistake the code checks for");
        // Only two comma-separated ids are given here, where section 3b passed three, so the
        // printed startRequestAd result shows how the adapter handles the missing location.
        ChartboostInterstitialAdapter broken = new ChartboostInterstitialAdapter(act, inters,
                plat(ChartboostInterstitialAdapter.ADPLAT_ID, "cb-app,cb-signature"), new Events("chartboost"));
        out("Chartboost ids without a location: startRequestAd() " + broken.startRequestAd());
    }
}
