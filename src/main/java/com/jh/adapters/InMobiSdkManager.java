/*
 * Starts the InMobi SDK with the account id.
 */
package com.jh.adapters;

import android.content.Context;

import com.inmobi.sdk.InMobiSdk;

/**
 * Singleton, so repeated initSDK calls share one init and one queue of waiting callbacks.
 */
public class InMobiSdkManager extends SdkInitHelper {
    private static InMobiSdkManager instance;

    private InMobiSdkManager() {
        TAG = "InMobiSdkManager ";
    }

    public static synchronized InMobiSdkManager getInstance() {
        if (instance == null) {
            instance = new InMobiSdkManager();
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context ctx) {
        // FIRSTID is the first comma separated part of the ids; the SDK reports a null error on
        // success and an error text otherwise.
        InMobiSdk.init(ctx, FIRSTID, new InMobiSdk.SdkInitializationListener() {
            @Override
            public void onInitializationComplete(String error) {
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
}
