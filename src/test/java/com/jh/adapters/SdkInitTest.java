/*
 * Tests the SDK init helpers. It checks the platform id arrays and splash-advance flags of two SDK
 * adapters, and that Mintegral privacy is passed on only after init. It checks the Vungle privacy
 * settings derived from IAB TCF preferences. It also checks the SdkInitHelper contract through a
 * subclass that counts initPlatforSDK calls: callbacks waiting on one start are each answered
 * once, an init after success answers at once, and an init after failure starts again.
 */
package com.jh.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import com.mbridge.msdk.out.MBridgeSDK;
import com.vungle.ads.VunglePrivacySettings;
import org.junit.Test;

public class SdkInitTest extends AdTestBase {

    /**
     * Each callback tags its events with a name, so the order of answers can be asserted.
     */
    private SdkInitHelper.SdkInitCallback recording(String name) {
        return new SdkInitHelper.SdkInitCallback() {
            public void onInitSucceed(Object value) { events.add(name + " ok"); }
            public void onInitFail(Object msg) { events.add(name + " fail " + msg); }
        };
    }

    @Test
    public void adsSdkAdapterInitsItsPlatforms() {
        AdsSdkAdapter adapter = new AdsSdkAdapter();
        assertArrayEquals(new int[] {111, 790, 195, 196}, adapter.getPLAT_IDS());
        assertTrue(adapter.splashInitAdvance());
        adapter.initAdsSdk(app, "ads-app");
        assertTrue(AdsSdkManager.getInstance().isInit());
    }

    @Test
    public void mintegralPrivacyIsPassedOnlyOnceInitialised() {
        SdkAdapterPlatformIds adapter = new SdkAdapterPlatformIds();
        assertArrayEquals(new int[] {108, 807, 881, 144}, adapter.getPLAT_IDS());
        assertFalse(adapter.splashInitAdvance());
        MBridgeSDK.consent = null;
        adapter.updatePrivacyStates();
        // Before init, updatePrivacyStates leaves the consent untouched at null.
        assertNull(MBridgeSDK.consent);

        adapter.initAdsSdk(app, "mtg-app,mtg-key");
        idle();
        assertTrue(MintegralSdkManager.getInstance().isInit());
        // commit writes synchronously, so the next updatePrivacyStates reads the stored value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit();
        adapter.updatePrivacyStates();
        // With only gdprApplies stored as 1, the consent passed on is false.
        assertEquals(false, MBridgeSDK.consent);
    }

    @Test
    public void vungleInitSetsGdprForEeaUsersAndCoppaForAgeRestricted() {
        // With gdprApplies 1, a purpose-consents string and the age-restricted flag stored, init
        // sets gdprOptIn to true and a later updatePrivacyStates sets coppa to true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", "1011").putBoolean(n0.AgeRestriction.KEY_AGE_RESTRICTED, true).commit();
        VunglePrivacySettings.gdprOptIn = null;
        VungleInitManager.getInstance().initSDK(app, "vungle-app,other", recording("vungle"));
        idle();
        assertEquals("[vungle ok]", events.toString());
        // FIRSTID keeps only the first comma part of the id string.
        assertEquals("vungle-app", VungleInitManager.getInstance().FIRSTID);
        assertEquals(true, VunglePrivacySettings.gdprOptIn);

        VungleInitManager.getInstance().updatePrivacyStates();
        assertEquals(true, VunglePrivacySettings.coppa);
    }

    @Test
    public void vungleOutsideEeaSetsNoGdprAndKeepsTheFailureMessage() {
        VunglePrivacySettings.gdprOptIn = null;
        VungleInitManager.getInstance().initSDK(app, "", recording("vungle"));
        idle();
        // An empty id fails with its message kept in initErrorMsg, and the callback gets exactly
        // one failure.
        assertEquals("empty app id", VungleInitManager.getInstance().initErrorMsg);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("vungle fail"));
        assertFalse(VungleInitManager.getInstance().isInit());

        // A null callback is accepted. The retry succeeds, and with no GDPR preference stored,
        // gdprOptIn stays null.
        VungleInitManager.getInstance().initSDK(app, "vungle-app", null);
        idle();
        assertTrue(VungleInitManager.getInstance().isInit());
        assertNull(VunglePrivacySettings.gdprOptIn);
    }

    /** Counts the SDK starts; the test answers for the SDK. */
    private static class CountingHelper extends SdkInitHelper {
        int starts;

        @Override
        public void initPlatforSDK(Context ctx) {
            // Only counts starts; the tests answer by calling OnInitSuccess or OnInitFaile
            // themselves.
            starts++;
        }
    }

    @Test
    public void waitingCallbacksAreAnsweredOnceAndASecondInitStartsNoOther() {
        CountingHelper helper = new CountingHelper();
        // The second init while the first is pending starts nothing; its callback waits, and
        // FIRSTID stays "id-1".
        helper.initSDK(app, "id-1,x", recording("first"));
        helper.initSDK(app, "id-2", recording("second"));
        assertEquals(1, helper.starts);
        assertEquals("id-1", helper.FIRSTID);
        assertTrue(events.isEmpty());

        helper.OnInitSuccess("");
        // The repeated success adds nothing, because each waiting callback is answered once.
        helper.OnInitSuccess("");
        assertEquals("[first ok, second ok]", events.toString());
        // Once the helper has succeeded, an init answers its callback at once without a new start.
        helper.initSDK(app, "id-1", recording("third"));
        assertEquals("[first ok, second ok, third ok]", events.toString());
        assertEquals(1, helper.starts);
    }

    @Test
    public void afterAFailureTheNextInitStartsAgain() {
        CountingHelper helper = new CountingHelper();
        helper.initSDK(app, "id", recording("first"));
        // The failure message reaches the waiting callback, and isInit stays false, so the next
        // init starts again.
        helper.OnInitFaile("down");
        assertEquals("[first fail down]", events.toString());
        assertFalse(helper.isInit());
        helper.initSDK(app, "id", recording("second"));
        assertEquals(2, helper.starts);
    }
}
