/*
 * Starts the Chartboost SDK with the app id and signature, the first two parts of its ids.
 */
package com.jh.adapters;

import android.content.Context;

import com.chartboost.sdk.Chartboost;

/**
 * A single shared instance, so every caller of getInstance joins the same init state and the same
 * list of waiting callbacks in SdkInitHelper.
 */
public class ChartboostSdkManager extends SdkInitHelper {
    private static ChartboostSdkManager instance;
    /**
     * Second comma separated part of the ids, or empty when there is none: ids "a1,s9" give
     * FIRSTID "a1" and signature "s9".
     */
    private String appSignature;

    private ChartboostSdkManager() {
        TAG = "ChartboostSdkManager ";
    }

    public static synchronized ChartboostSdkManager getInstance() {
        if (instance == null) {
            instance = new ChartboostSdkManager();
        }
        return instance;
    }

    @Override
    public void initSDK(Context ctx, String ids, SdkInitCallback callback) {
        // Split before calling super, because super.initSDK calls initPlatforSDK, which reads
        // appSignature.
        String[] parts = ids.split(",");
        appSignature = parts.length > 1 ? parts[1] : "";
        super.initSDK(ctx, ids, callback);
    }

    @Override
    public void initPlatforSDK(Context ctx) {
        Chartboost.startWithAppId(ctx, FIRSTID, appSignature, new Chartboost.StartCallback() {
            @Override
            public void onStartCompleted(String error) {
                if (error == null) {
                    OnInitSuccess("");
                } else {
                    // Stored before OnInitFaile so the message is set while the failure callbacks
                    // run.
                    initErrorMsg = error;
                    OnInitFaile(error);
                }
            }
        });
    }
}
