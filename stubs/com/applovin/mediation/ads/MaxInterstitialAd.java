/* Stand-in for AppLovin MaxInterstitialAd: loads a fill later and shows it synchronously. */
package com.applovin.mediation.ads;

import adnetwork.Fill;
import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import java.util.UUID;

/**
 * The activity is ignored, and showAd fires onAdDisplayed then onAdHidden at once, where AppLovin
 * shows a full-screen ad and hides it only when the user dismisses it.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdReviewListener reviewListener;
    private boolean ready;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setAdReviewListener(MaxAdReviewListener listener) {
        this.reviewListener = listener;
    }

    public void loadAd() {
        Fill.post(() -> {
            if (Fill.noFill) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(204, "no fill"));
                }
                return;
            }
            ready = true;
            ad = new MaxAd(Fill.network, adUnitId, Fill.price);
            if (reviewListener != null) {
                reviewListener.onCreativeIdGenerated(UUID.randomUUID().toString(), ad);
            }
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAdListener l = listener;
        if (!ready) {
            if (l != null) {
                l.onAdDisplayFailed(null, new MaxError(-1, "not ready"));
            }
            return;
        }
        ready = false;
        if (l != null) {
            l.onAdDisplayed(ad);
            l.onAdHidden(ad);
        }
    }
}
