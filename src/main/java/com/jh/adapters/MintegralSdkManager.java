/*
 * Starts the Mintegral SDK with the app id and key, the first two parts of its ids, and passes it
 * the user's consent to personal ads.
 */
package com.jh.adapters;

import android.content.Context;

import com.common.common.UserAppHelper;
import com.mbridge.msdk.out.MBridgeSDK;

/**
 * Singleton sharing one init and one queue of waiting callbacks across callers.
 */
public class MintegralSdkManager extends SdkInitHelper {
    private static MintegralSdkManager instance;
    /**
     * Second comma separated part of the ids, or empty: ids "1001,k7" give FIRSTID "1001" and
     * appKey "k7".
     */
    private String appKey;

    private MintegralSdkManager() {
        TAG = "MintegralSdkManager ";
    }

    public static synchronized MintegralSdkManager getInstance() {
        if (instance == null) {
            instance = new MintegralSdkManager();
        }
        return instance;
    }

    @Override
    public void initSDK(Context ctx, String ids, SdkInitCallback callback) {
        // Split before super.initSDK, since that calls initPlatforSDK, which reads appKey.
        String[] parts = ids.split(",");
        appKey = parts.length > 1 ? parts[1] : "";
        super.initSDK(ctx, ids, callback);
    }

    @Override
    public void initPlatforSDK(Context ctx) {
        MBridgeSDK.init(ctx, FIRSTID, appKey, new MBridgeSDK.InitListener() {
            @Override
            public void onInitDone(String error) {
                if (error == null) {
                    OnInitSuccess("");
                } else {
                    // Stored before the failure callbacks run.
                    initErrorMsg = error;
                    OnInitFaile(error);
                }
            }
        });
    }

    /**
     * Reads consent at call time from the default SharedPreferences, so it has to run again after
     * the stored consent changes; it passes true outside the EEA or when TCF purpose 1 is
     * consented.
     */
    @Override
    public void updatePrivacyStates() {
        Context app = UserAppHelper.curApp();
        MBridgeSDK.setConsentStatus(app, n0.PrivacyConsent.getInstance().isAllowPersonalAds(app));
    }
}
