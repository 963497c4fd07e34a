/*
 * Wraps a MAX interstitial whose completion callbacks are reported as a rewarded video.
 * startRequestAd reads the placement id, initializes the SDK, and then either reuses a finished ad
 * parked in MaxAdsCache under the placement and slot key or creates and loads a new one. If the
 * request times out while loading, requestC2STimeOut parks the in-flight ad in that cache so a
 * later request can pick it up. Load results reach the base class 500 ms later on the main thread
 * through notifyAdLoad, which also sets ecpm and report parameters. Display, hide and failure
 * callbacks are mapped onto the video start, completion, reward and close notifications.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;

/**
 * 描述：Max C2S 插屏转激励视频适配器
 *
 */
public class AppLovinC2SInterstitial extends InterstitialAdapterBase {
    public static final int ADPLAT_C2S_ID = 242;
    private static final String NETWORKNAME = "AppLovin";
    /**
     * The only network name that adds extra report parameters in setBidPlatformId.
     */
    private static final String NETWORKNAME_EXCHANGE = "APPLOVIN_EXCHANGE";
    public static final String TAG = "------Max C2S Inters To Video ";
    private MaxInterstitialAd interstitialAd;
    private String mPid;
    private boolean isStartLoad;
    /**
     * True when the ad was taken from MaxAdsCache; on display this also fires
     * adsOnAdTimeOutShowNewEvent(200).
     */
    private boolean isCacheInstance; //是否缓存的实例
    /**
     * Cleared before showAd and set on display, so a hide with no display only closes and does not
     * reward.
     */
    private volatile boolean canReportVideoComplete = false;
    /**
     * Reset to 0 for each fresh load and set from the loaded ad's revenue.
     */
    private double ecpm = 0;
    private String mIntersLoadName;
    /**
     * Holder parked on timeout before its creative id was known; loadAd's review listener forwards
     * the id to it when it arrives.
     */
    private MaxAdReviewListener maxCreativeIdListener;

    public AppLovinC2SInterstitial(Context context, config.AdConfigInterstitial adzConfig, config.AdConfigBase adPlatConfig, listener.AdListenerInterstitial listener) {
        super(context, adzConfig, adPlatConfig, listener);
    }

    private volatile HashMap<String, Object> extraReportParameter = new HashMap<String, Object>();
    @Override
    public HashMap<String, Object> getExtraReportParameter() {
        return extraReportParameter;
    }

    @Override
    public double getSDKPrice() {
        // The negated comparison also catches NaN, so zero, negative or NaN prices all return 0.
        if (!(ecpm > 0)) {
            return 0;
        }
        return ecpm;
    }

    @Override
    public boolean isLoaded() {
        if(interstitialAd != null && interstitialAd.isReady()){
            log(  " isInterstitialReady true : ");
            return  true;
        }else {
            return false;
        }
    }

    @Override
    public boolean isRequestingC2SInstanceAds() {
        log("isRequestingC2SInstanceAds");
        // True only when a holder is cached for this placement and slot key and is still loading;
        // a missing id or holder returns false.
        String[] ids = adPlatConfig.adIdVals.split(",");
        if(ids.length < 1){
            return false;
        }
        String pid = ids[0];
        if (!TextUtils.isEmpty(pid)) {
            MaxAdsHolder data = MaxAdsCache.getMaxAds(pid+"_"+getPlatAdzCodeAdzTypeKey());
            if(null == data){
                return false;
            }
            return !data.isLoadAds();
        }
        return false;
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // A timed-out request keeps its ad and listener, because requestC2STimeOut may have handed
        // the ad to MaxAdsCache.
        if (interstitialAd != null && isTimeOut == false) {
            interstitialAd.setListener(null);
            interstitialAd = null;
        }
    }
    @Override
    public void requestC2STimeOut() {
        log("requestC2STimeOut isStartLoad " + isStartLoad + " interstitialAd " +interstitialAd);
        // Parks the ad only if loadAd actually ran. The key is the same one that startRequestAd
        // and isRequestingC2SInstanceAds look up.
        if (isStartLoad && interstitialAd != null) {
            String key = mPid +"_"+getPlatAdzCodeAdzTypeKey();
            MaxAdsHolder data = new MaxAdsHolder(key,interstitialAd);
            // A known creative id is copied now; otherwise the holder becomes the listener that
            // receives it later.
            if(!TextUtils.isEmpty(creativeId)){
                data.setCreativeId(creativeId);
            }else {
                maxCreativeIdListener = data;
            }
            MaxAdsCache.putMaxAds(key, data);
        }
    }
    @Override
    public boolean startRequestAd() {
        // Drops parameters from an earlier load so a non-exchange result does not inherit exchange
        // entries.
        if (extraReportParameter.size() > 0) {
            extraReportParameter.clear();
        }
        String[] ids = adPlatConfig.adIdVals.split(",");
        if(ids.length < 1){
            return false;
        }
        mPid = ids[0];
        log( "广告开始 pid : " + mPid);
        if(TextUtils.isEmpty(mPid)){
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // When the SDK manager does not allow initializing at request time, the request fails at
        // once.
        if(!MaxSdkManager.getInstance().InitAtRequest()){
            return false;
        }
        MaxSdkManager.getInstance().getApplovinSdk(ctx).setMediationProvider("max");
        MaxSdkManager.getInstance().initSDK(ctx, "", new SdkInitHelper.SdkInitCallback() {
            @Override
            public void onInitSucceed(Object o) {
                // Initialization can finish late, so results for a finishing activity or a
                // timed-out request are dropped.
                if (ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }
                if (isTimeOut) {
                    return;
                }
                log( "onInitSucceed");
                String key = mPid + "_" + getPlatAdzCodeAdzTypeKey();
                MaxAdsHolder data =  MaxAdsCache.getMaxAds(key);
                if(data == null){
                    loadAd();
                }else {
                    // A cached holder is used only when loaded and holding an ad; a holder still
                    // loading stays cached and this request starts no load.
                    if(data.isLoadAds() && data.getInterstitialAd() != null){
                        isCacheInstance = true;
                        // Removing the entry means only one request takes the ad, and its
                        // callbacks are switched to this adapter's listener.
                        MaxAdsCache.removeMaxAds(key);
                        interstitialAd = data.getInterstitialAd();
                        interstitialAd.setListener(maxAdListener);
                        if(!TextUtils.isEmpty(data.getCreativeId())){
                            setCreativeId(data.getCreativeId());
                        }else {
                            data.setMaxAdReviewListener(new MaxAdReviewListener() {
                                @Override
                                public void onCreativeIdGenerated(@NonNull String creativeId, @NonNull MaxAd ad) {
                                    setCreativeId(creativeId);
                                }
                            });
                        }
                        // The cached ad's info is replayed as if it had just loaded.
                        notifyAdLoad(data.getAdInfo());
                    }
                }
            }
            @Override
            public void onInitFail(Object o) {
                log( "onInitFail");
                notifyRequestAdFail("onInitFail " + o);
            }
        });
        return true;
    }

    private void loadAd() {
        isStartLoad = true;
        interstitialAd = new MaxInterstitialAd(mPid, (Activity) ctx);
        ecpm = 0;
        interstitialAd.setListener(maxAdListener);
        interstitialAd.setAdReviewListener(new MaxAdReviewListener() {
            @Override
            public void onCreativeIdGenerated(@NonNull String creativeId, @NonNull MaxAd ad) {
                log("creativeId:" + creativeId);
                setCreativeId(creativeId);
                // Forwards the id to the holder parked on timeout, if any.
                if(maxCreativeIdListener != null){
                    maxCreativeIdListener.onCreativeIdGenerated(creativeId,ad);
                }
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void startShowAd() {
        log( "startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                canReportVideoComplete = false;
                if(interstitialAd != null && interstitialAd.isReady()){
                    interstitialAd.showAd();
                }
            }
        });
    }

    private void notifyAdLoad(MaxAd adInfo) {
        if(adInfo == null){
            return;
        }
        // Runs 500 ms later on the main looper; a null network name keeps the earlier
        // mIntersLoadName.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adInfo.getNetworkName() != null){
                    mIntersLoadName = adInfo.getNetworkName();
                }
                log(  " Inter Loaded name : " + mIntersLoadName + " pid " + adInfo.getNetworkPlacement());
                ecpm = adInfo.getRevenue();
                setBidPlatformId(mIntersLoadName);
                notifyRequestAdSuccess(ecpm);
                log("id: " + adPlatConfig.platId + ", isBidding:" + isBidding());
            }
        },500);
    }
    public MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd adInfo) {
            log("onAdLoaded");
            notifyAdLoad(adInfo);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            log("onAdDisplayed");
            canReportVideoComplete = true;
            notifyVideoStarted();
            if(isCacheInstance){
                adsOnAdTimeOutShowNewEvent(200);
            }
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            log("onAdHidden");
            // Completion and reward are reported only after a display was seen.
            if(canReportVideoComplete){
                notifyVideoCompleted();
                notifyVideoRewarded("");
            }
            notifyCloseVideoAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            log("onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            log("onAdLoadFailed: "+maxError.getMessage());
            notifyRequestAdFail(maxError.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
            log( " onAdDisplayFailed :" + error.getMessage());
            notifyShowAdError(error.getCode(),error.getMessage());
        }
    };
    private void log(String msg){
        logging.AdLogger.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }

    private void setBidPlatformId(String adNetWork) {
        // Only APPLOVIN_EXCHANGE adds parameters, marking sub-platform 248 under this adapter's
        // platform id; a missing name adds none.
        switch (adNetWork == null ? "" : adNetWork) {
            case NETWORKNAME_EXCHANGE:
                extraReportParameter.put("platformId", 248);
                extraReportParameter.put("isSubPlat", 3);
                extraReportParameter.put("pPlatId", adPlatConfig.platId);
                break;
            default:
                break;
        }
    }
}
