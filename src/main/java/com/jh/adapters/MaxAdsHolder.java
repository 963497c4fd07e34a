/*
 * A MAX interstitial parked in MaxAdsCache: it hears the ad's load (a failed load leaves the
 * cache) and its creative id, which it hands on to a review listener set after the id was due.
 */
package com.jh.adapters;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Acts as its ad's load listener, set in the constructor, and as a review listener that records
 * the creative id and forwards it.
 */
public class MaxAdsHolder implements MaxAdReviewListener, MaxAdListener {
    /**
     * Cache key of this holder; a failed load removes the entry under it.
     */
    private final String key;
    private final MaxInterstitialAd interstitialAd;
    /**
     * Set true by onAdLoaded and never reset in this class, so it stays true after the ad is
     * shown.
     */
    private volatile boolean loadAds;
    private volatile MaxAd adInfo;
    /**
     * Kept so a review listener set later can still read the id through getCreativeId.
     */
    private volatile String creativeId;
    private volatile MaxAdReviewListener maxAdReviewListener;

    public MaxAdsHolder(String key, MaxInterstitialAd interstitialAd) {
        this.key = key;
        this.interstitialAd = interstitialAd;
        // Without this the holder never hears the load, and isLoadAds stays false.
        interstitialAd.setListener(this);
    }

    public boolean isLoadAds() {
        return loadAds;
    }

    public MaxInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public MaxAd getAdInfo() {
        return adInfo;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setMaxAdReviewListener(MaxAdReviewListener maxAdReviewListener) {
        this.maxAdReviewListener = maxAdReviewListener;
    }

    @Override
    public void onCreativeIdGenerated(@NonNull String creativeId, @NonNull MaxAd ad) {
        this.creativeId = creativeId;
        // Only a listener set before the id arrives is called; one set afterwards gets nothing
        // from here.
        if (maxAdReviewListener != null) {
            maxAdReviewListener.onCreativeIdGenerated(creativeId, ad);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adInfo = ad;
        loadAds = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Drops the parked ad so no later request takes an ad that failed to load.
        MaxAdsCache.removeMaxAds(key);
    }

    /**
     * Display, hide, click and display failure are ignored; the holder tracks only load state and
     * creative id.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
