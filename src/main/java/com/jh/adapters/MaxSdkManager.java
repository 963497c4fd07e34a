/*
 * Starts the AppLovin MAX SDK, which the first request initialises.
 */
package com.jh.adapters;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class MaxSdkManager extends SdkInitHelper {
    private static MaxSdkManager instance;

    private MaxSdkManager() {
        TAG = "MaxSdkManager ";
    }

    public static synchronized MaxSdkManager getInstance() {
        if (instance == null) {
            instance = new MaxSdkManager();
        }
        return instance;
    }

    /**
     * Whether a request may start the SDK: always, as this manager is not started by the app.
     */
    public boolean InitAtRequest() {
        return true;
    }

    public AppLovinSdk getApplovinSdk(Context ctx) {
        return AppLovinSdk.getInstance(ctx);
    }

    @Override
    public void initPlatforSDK(Context ctx) {
        getApplovinSdk(ctx).initialize(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized() {
                OnInitSuccess("");
            }
        });
    }
}
