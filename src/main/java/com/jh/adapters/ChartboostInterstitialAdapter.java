/*
 * Loads and shows a Chartboost interstitial. startRequestAd reads three ids, initialises the SDK
 * and, once that succeeds, creates and caches the interstitial. The shared callback turns cache,
 * show, click and dismiss events into the base class notifications. Two flags keep a repeated
 * cache success or dismiss from being reported twice; both flags are reset when a new request
 * starts. isLoaded reports the SDK's cached state.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import config.AdConfigBase;
import config.AdConfigInterstitial;
import listener.AdListenerInterstitial;
import logging.AdLogger;

public class ChartboostInterstitialAdapter extends InterstitialAdapterBase {
    public static final int ADPLAT_ID = 709;
    /**
     * Blocks a second close notification when the SDK sends more than one dismiss for the same ad.
     */
    private boolean isNotifyClose = false;
    /**
     * Static, so every instance shares it; log() rewrites it with the current platId before each
     * use.
     */
    private static String TAG = ADPLAT_ID + "------ChartBoost Inters ";
    private Interstitial chartboostInterstitial;

    private String pid;
    /**
     * Set on the first successful cache so that later duplicate cache callbacks are ignored.
     */
    private boolean isRequest = false;

    public ChartboostInterstitialAdapter(Context context, AdConfigInterstitial adzConfig, AdConfigBase adPlatConfig, AdListenerInterstitial adListener) {
        super(context, adzConfig, adPlatConfig, adListener);
    }

    private void log(String content) {
        TAG = adPlatConfig.platId + " ------ChartBoost Inters ";
        AdLogger.LogDByDebug(TAG + content);
    }

    @Override
    public boolean isLoaded() {
        // Without an interstitial, meaning init has not succeeded yet, nothing can be cached.
        if (chartboostInterstitial == null) return false;
        log("isLoad: " + chartboostInterstitial.isCached());
        return chartboostInterstitial.isCached();
    }

    @Override
    public void onFinishClearCache() {
        // The flags are reset only while the activity is alive; if it is finishing, they keep
        // their values until the next startRequestAd.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        log(" onFinishClearCache");
        isNotifyClose = false;
        isRequest = false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestTimeOut() {
        log(" 请求超时");
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        // adIdVals must hold "appId,signature,pid"; with fewer than three parts the request is
        // refused.
        String[] strings = adPlatConfig.adIdVals.split(",");
        isNotifyClose = false;
        isRequest = false;
        if (strings.length < 3) {
            return false;
        }
        String appId = strings[0];
        String signature = strings[1];
        pid = strings[2];
        log("appid : " + appId);
        log("appSignature : " + signature);
        log(" pid : " + pid);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(pid)) {
            return false;
        }

        // The SDK manager gets the full id string rather than the split parts; a failed init is
        // reported as a failed request.
        ChartboostSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, new SdkInitHelper.SdkInitCallback() {
            @Override
            public void onInitSucceed(Object value) {
                // interstitialCallback is a field initialiser, so it is already set by
                // construction, before this callback can run.
                chartboostInterstitial = new Interstitial(pid, interstitialCallback, null);
                chartboostInterstitial.cache();
            }

            @Override
            public void onInitFail(Object msg) {
                notifyRequestAdFail("onInitFail " + msg);
            }
        });
        return true;
    }

    @Override
    public void startShowAd() {
        log(" showAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chartboostInterstitial != null) {
                    chartboostInterstitial.show();
                }
            }
        });
    }

    /**
     * One callback object serves every load and show of this adapter and reads the instance flags.
     */
    private InterstitialCallback interstitialCallback = new InterstitialCallback() {
        @Override
        public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {

        }

        @Override
        public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
            if (isNotifyClose) {
                return;
            }
            log("关闭广告");
            isNotifyClose = true;
            notifyCloseAd();
        }

        @Override
        public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError cacheError) {
            log("onAdLoaded " + cacheEvent + " " + cacheError);

            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            if (cacheError == null) {
                // A duplicate success after the first is logged and dropped, so
                // notifyRequestAdSuccess fires once per request.
                if (isRequest) {
                    log("请求成功 重复触发");
                    return;
                }
                isRequest = true;
                log("请求成功");
                notifyRequestAdSuccess();
            } else {
                if (ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }
                // Uses the exception message when there is one and an empty string when there is
                // not; for example a message "timeout" gives the reason "location:0 timeout".
                String msg = "";
                if (cacheError.getException() != null) {
                    msg = cacheError.getException().getMessage();
                }
                log("请求失败 load error code:" + 0 + " " + msg);
                notifyRequestAdFail("location:" + 0 + " " + msg);
            }
        }

        @Override
        public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError showError) {
            log("onAdShown :" + showEvent + " " + showError);

            // The ad id is recorded as the creative id before the show error is checked, so it is
            // set even when the show fails.
            String s = showEvent.getAdID();
            log("creativeId:" + s);
            setCreativeId(s);

            if (showError != null) {
                notifyShowAdError(0, showError.toString());
            } else {
                notifyShowAd();
            }
        }

        @Override
        public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
            log("点击广告");
            notifyClickAd();
        }

        @Override
        public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
            log(" onImpressionRecorded");
        }
    };

}
