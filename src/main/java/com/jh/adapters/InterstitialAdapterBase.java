/*
 * Base of the interstitial adapters: adds the video notifications.
 */
package com.jh.adapters;

import android.content.Context;

import config.AdConfigBase;
import config.AdConfigInterstitial;
import listener.AdListenerInterstitial;

/**
 * Adds the interstitial-only events to AdapterBase; each method forwards one event unchanged to
 * the listener field of AdapterBase and keeps no state of its own.
 */
public abstract class InterstitialAdapterBase extends AdapterBase<AdListenerInterstitial> {

    public InterstitialAdapterBase(Context ctx, AdConfigInterstitial adzConfig, AdConfigBase adPlatConfig, AdListenerInterstitial listener) {
        super(ctx, adzConfig, adPlatConfig, listener);
    }

    public void notifyVideoStarted() {
        listener.onVideoStarted();
    }

    public void notifyVideoCompleted() {
        listener.onVideoCompleted();
    }

    /**
     * The reward text is passed through as given.
     */
    public void notifyVideoRewarded(String reward) {
        listener.onVideoRewarded(reward);
    }

    public void notifyCloseVideoAd() {
        listener.onCloseVideoAd();
    }

    /**
     * The code is handed on unchanged; this class gives it no meaning.
     */
    public void adsOnAdTimeOutShowNewEvent(int code) {
        listener.onTimeOutShowNewEvent(code);
    }
}
