/*
 * Gives each adapter test a fresh host before it runs. It takes the Robolectric application, marks
 * it debuggable and initialises the app helper. It puts Fill back to its default network, price
 * 1.0 and filled, and nulls the static instance of seven SDK managers so no init state leaks from
 * one test to the next. It then builds a set-up activity whose content view is the root frame
 * layout. Tests drive the main looper with idle or idleFor, read the "AdLogger" lines through
 * reports, and compare the ordered strings the Recorder appends to events.
 */
package com.jh.adapters;

import static org.robolectric.Shadows.shadowOf;

import adnetwork.Fill;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import com.common.common.UserAppHelper;
import config.AdConfigBase;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import listener.AdListenerInterstitial;
import listener.BidResultBanner;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The host app's part for the adapter tests: the app handed in, a fresh SDK state, an activity with a root view. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Application app;
    protected Activity activity;
    protected FrameLayout root;
    /**
     * JUnit 4 builds a new test instance for each test method, so events and the Recorder that
     * writes into it start empty in every test.
     */
    protected final List<String> events = new ArrayList<>();
    protected final Recorder listener = new Recorder();

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The debuggable flag is OR-ed in, so the application's other flags stay as they were.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UserAppHelper.getInstance().init(app);
        Fill.network = "stub";
        Fill.price = 1.0;
        Fill.noFill = false;
        // Each listed class must declare a static field named exactly "instance"; otherwise
        // getDeclaredField throws NoSuchFieldException and every test in the class fails in setup.
        for (Class<?> manager : new Class<?>[] {MaxSdkManager.class, ChartboostSdkManager.class, InMobiSdkManager.class,
                MintegralSdkManager.class, AdsSdkManager.class, IronSourceManager.class, VungleInitManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setup() drives the activity through create, start and resume and makes it visible, so
        // views added under root are attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Runs only the main-looper tasks that are already due and leaves the clock where it is. That
     * is why a delayed answer stays queued after idle() and needs idleFor.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due up to
     * that time.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The report lines the ad layer logged. */
    protected static List<String> reports() {
        // Keeps the log order and drops everything but each entry's message text.
        return ShadowLog.getLogsForTag("AdLogger").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static boolean reported(String part) {
        // Uses a substring match, so a part also matches a longer line that contains it.
        return reports().stream().anyMatch(line -> line.contains(part));
    }

    /** A config of platform 7 for slot "slot" of type 1. */
    protected static <T extends AdConfigBase> T config(T config, String adIdVals) {
        // Sets the fields in place and returns the same object, so a call can be nested straight
        // into an adapter constructor; the adIdVals argument may be null, as the slot configs pass
        // it.
        config.platId = 7;
        config.adIdVals = adIdVals;
        config.adzCode = "slot";
        config.adzType = 1;
        return config;
    }

    /**
     * Only finds fields declared on the owner's own runtime class, because getDeclaredField does
     * not search superclasses; a missing name throws NoSuchFieldException.
     */
    protected static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The mediation layer's listener: records each event it hears. */
    protected class Recorder implements AdListenerInterstitial, BidResultBanner {
        /**
         * The price is appended as Java renders a double, so 2.5 gives "success 2.5" and 0 gives
         * "success 0.0".
         */
        public void onReceiveAdSuccess(double price) { events.add("success " + price); }
        public void onReceiveAdFailed(String error) { events.add("fail " + error); }
        public void onShowAd() { events.add("show"); }
        /**
         * The code is left out of the event, so assertions only see the message.
         */
        public void onShowAdError(int code, String message) { events.add("showError " + message); }
        public void onClickAd() { events.add("click"); }
        public void onCloseAd() { events.add("close"); }
        public void onVideoStarted() { events.add("videoStarted"); }
        public void onVideoCompleted() { events.add("videoCompleted"); }
        /**
         * The reward string is dropped, so every reward records as plain "rewarded".
         */
        public void onVideoRewarded(String reward) { events.add("rewarded"); }
        public void onCloseVideoAd() { events.add("closeVideo"); }
        public void onTimeOutShowNewEvent(int code) { events.add("timeOutShow " + code); }
        public void onBidPrice(double price) { events.add("bid " + price); }
    }
}
