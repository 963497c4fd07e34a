/*
 * What the interstitial and banner adapter bases share: the configs and listener the mediation
 * layer hands in, the hooks it calls, the timeout, and the notifications it is sent.
 */
package com.jh.adapters;

import android.content.Context;

import config.AdConfigBase;
import listener.AdListener;

import java.util.HashMap;

public abstract class AdapterBase<L extends AdListener> {
    protected Context ctx;
    /** The slot's config. */
    protected AdConfigBase adzConfig;
    /** The ad platform's config for the slot. */
    protected AdConfigBase adPlatConfig;
    protected L listener;
    protected String creativeId;
    protected volatile boolean isTimeOut = false;
    /** The last price this adapter reported, from its load or its bid. */
    protected double adPrice;

    public AdapterBase(Context ctx, AdConfigBase adzConfig, AdConfigBase adPlatConfig, L listener) {
        this.ctx = ctx;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public boolean isLoaded() {
        return false;
    }

    public void onFinishClearCache() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Called when a request runs out of time: marks it, lets a C2S adapter keep its ad, and
     * finishes.
     */
    public void requestTimeOut() {
        isTimeOut = true;
        requestC2STimeOut();
        finish();
    }

    public void requestC2STimeOut() {
    }

    public void finish() {
        onFinishClearCache();
    }

    public HashMap<String, Object> getExtraReportParameter() {
        return new HashMap<String, Object>();
    }

    public double getSDKPrice() {
        return 0;
    }

    public boolean isRequestingC2SInstanceAds() {
        return false;
    }

    public boolean isBidding() {
        return adPrice > 0;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getPlatAdzCodeAdzTypeKey() {
        return adPlatConfig.platId + "_" + adzConfig.adzCode + "_" + adzConfig.adzType;
    }

    public void notifyRequestAdSuccess() {
        listener.onReceiveAdSuccess(adPrice);
    }

    public void notifyRequestAdSuccess(double price) {
        adPrice = price;
        listener.onReceiveAdSuccess(price);
    }

    public void notifyRequestAdFail(String error) {
        listener.onReceiveAdFailed(error);
    }

    public void notifyShowAd() {
        listener.onShowAd();
    }

    public void notifyShowAdError(int code, String message) {
        listener.onShowAdError(code, message);
    }

    public void notifyClickAd() {
        listener.onClickAd();
    }

    public void notifyCloseAd() {
        listener.onCloseAd();
    }
}
