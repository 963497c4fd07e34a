/*
 * Base of the SDK managers: starts its SDK once, keeps the callbacks that wait for it, and
 * answers them all when the SDK reports success or failure. Once initialised, it answers at once.
 */
package com.jh.adapters;

import android.content.Context;

import logging.AdLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class SdkInitHelper {
    protected String TAG = "SdkInitHelper ";
    /** The first comma separated part of the ids given to initSDK. */
    protected String FIRSTID;
    protected String initErrorMsg;
    private boolean init;
    private boolean initing;
    private final List<SdkInitCallback> callbacks = new ArrayList<>();

    public interface SdkInitCallback {
        void onInitSucceed(Object value);

        void onInitFail(Object msg);
    }

    public abstract void initPlatforSDK(Context ctx);

    public void initSDK(Context ctx, String ids, SdkInitCallback callback) {
        synchronized (this) {
            if (!init) {
                if (callback != null) {
                    callbacks.add(callback);
                }
                if (initing) {
                    return;
                }
                initing = true;
                FIRSTID = ids.split(",")[0];
            }
        }
        if (init) {
            if (callback != null) {
                callback.onInitSucceed("");
            }
            return;
        }
        log("initSDK " + FIRSTID);
        initPlatforSDK(ctx);
    }

    public boolean isInit() {
        return init;
    }

    public void OnInitSuccess(String msg) {
        log("OnInitSuccess");
        for (SdkInitCallback callback : takeCallbacks(true)) {
            callback.onInitSucceed(msg);
        }
    }

    public void OnInitFaile(Object msg) {
        log("OnInitFaile " + msg);
        for (SdkInitCallback callback : takeCallbacks(false)) {
            callback.onInitFail(msg);
        }
    }

    private synchronized List<SdkInitCallback> takeCallbacks(boolean success) {
        init = success;
        initing = false;
        List<SdkInitCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        return waiting;
    }

    public void log(String msg) {
        AdLogger.LogDByDebug(TAG + msg);
    }

    public void updatePrivacyStates() {
    }
}
