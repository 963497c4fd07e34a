/*
 * Manager of the platform ids 111, 790, 195 and 196, which need no outside SDK: its init
 * succeeds at once.
 */
package com.jh.adapters;

import android.content.Context;

public class AdsSdkManager extends SdkInitHelper {
    private static AdsSdkManager instance;

    private AdsSdkManager() {
        TAG = "AdsSdkManager ";
    }

    public static synchronized AdsSdkManager getInstance() {
        if (instance == null) {
            instance = new AdsSdkManager();
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context ctx) {
        OnInitSuccess("");
    }
}
