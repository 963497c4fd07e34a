/*
 * Starts the ironSource SDK with the app key and hands each impression it reports to the
 * listener registered under the impression's instance id.
 */
package com.jh.adapters;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton: the constructor adds the SDK impression listener, so a single instance means a single
 * listener registered with the SDK.
 */
public class IronSourceManager extends SdkInitHelper {
    private static IronSourceManager instance;
    /**
     * Listeners by instance id; registering twice under one id keeps only the later listener.
     */
    private final Map<String, ImpressionDataListener> impressionListeners = new ConcurrentHashMap<>();

    public interface ImpressionDataListener {
        void onImpressionSuccess(ImpressionData impressionData);
    }

    private IronSourceManager() {
        TAG = "IronSourceManager ";
        IronSource.addImpressionDataListener(new IronSource.ImpressionListener() {
            @Override
            public void onImpressionSuccess(ImpressionData data) {
                // Each impression goes only to the listener registered under its instance id;
                // without one it is dropped.
                ImpressionDataListener listener = impressionListeners.get(data.getInstanceId());
                if (listener != null) {
                    listener.onImpressionSuccess(data);
                }
            }
        });
    }

    public static synchronized IronSourceManager getInstance() {
        if (instance == null) {
            instance = new IronSourceManager();
        }
        return instance;
    }

    /**
     * True only after the SDK reported success; a failure leaves it false.
     */
    public boolean isIronsourceJhInit() {
        return isInit();
    }

    /**
     * Only the first comma separated part of appKey reaches the SDK, as FIRSTID.
     */
    public void initIronsourceJhSDK(Context ctx, String appKey, SdkInitCallback callback) {
        initSDK(ctx, appKey, callback);
    }

    /**
     * Can be called before or after init; impressions that arrived before registration are not
     * replayed.
     */
    public void registerImpressionDataListener(String instanceId, ImpressionDataListener listener) {
        impressionListeners.put(instanceId, listener);
    }

    @Override
    public void initPlatforSDK(Context ctx) {
        IronSource.init(ctx, FIRSTID, new IronSource.InitListener() {
            @Override
            public void onInitDone(String error) {
                if (error == null) {
                    OnInitSuccess("");
                } else {
                    // Stored before the waiting callbacks hear the failure.
                    initErrorMsg = error;
                    OnInitFaile(error);
                }
            }
        });
    }
}
