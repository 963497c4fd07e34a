/*
 * Runs an InMobi banner that is sold through a server-side bid and then rendered from the winning
 * bid's payload. preLoadBid builds the bid request with an InMobi token, onBidResult stores the
 * payload and reports the price, and receiveBidResult reports the win or loss using the stored
 * result. startRequestAd then builds the banner inside its own container on the UI thread and
 * loads it from that payload. startShowAd places the container in the root view. Two volatile
 * flags settle whether the impression callback or startShowAd fires the show notification,
 * whichever comes last.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import bidding.BidRequestBuilder;
import bidding.BidResult;
import com.common.common.utils.CommonUtil;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import config.AdConfigBanner;
import config.AdConfigBase;
import listener.BidResultBanner;
import logging.AdLogger;
import util.AdStringUtils;

import java.util.HashMap;
import java.util.Map;

public class InMobiS2sBannerAdapter extends BannerAdapterBase {
    public static final int ADPLAT_S2S_ID = 331;
    private InMobiBanner bannerAd;
    /**
     * Set by onAdImpression when the impression arrives before startShowAd, so that startShowAd
     * can send the show notification later.
     */
    private volatile boolean isNotifyShow = false;
    /**
     * Becomes true once startShowAd runs; from then on an impression notifies at once instead of
     * being deferred.
     */
    private volatile boolean startShowBannerAd = false;
    /**
     * Bid markup from the last onBidResult; startRequestAd loads the banner from its bytes.
     */
    private String mPayload;
    private BidResult resultBidder;
    private RelativeLayout adContainer;

    public InMobiS2sBannerAdapter(ViewGroup viewGroup, Context context, AdConfigBanner adzConfig, AdConfigBase adPlatConfig, BidResultBanner adListener) {
        super(viewGroup, context, adzConfig, adPlatConfig, adListener);
    }

    /**
     * Builds the same extras map in two places: for the bid token in preLoadBid and for the banner
     * itself in startRequestAd.
     */
    private Map<String, String> getExtras() {
        Map<String, String> extras = new HashMap<>();
        extras.put("tp", "c_adv");
        extras.put("tp-ver", AdStringUtils.toStr(2.15));
        return extras;
    }

    private void log(String content) {
        AdLogger.LogDByDebug(adPlatConfig.platId + "------Inmobi S2S Banner " + content);
    }

    @Override
    public void onBidResult(BidResult bidResult) {
        // Keeps the whole result for its win and loss URLs and keeps the payload for the later
        // load, then reports the bid price upward.
        log(" onBidResult");
        resultBidder = bidResult;
        mPayload = resultBidder.getPayLoad();
        notifyBidPrice(resultBidder.getPrice());
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Only the banner is destroyed; the container reference is dropped so startShowAd has
        // nothing left to attach.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (adContainer != null) {
            adContainer = null;
        }
    }

    @Override
    public void onPause() {
        log("onPause");
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        log("onResume");
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public BidRequestBuilder preLoadBid() {
        log(" preLoadBid");
        // ctx must be an Activity; the cast would throw for any other Context.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }
        // adIdVals is read as "appId,placementId"; for example "a,b,c" gives appId "a" and
        // placement "b", and anything after that is ignored.
        String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length >= 2) {
            String unitid = adIds[1];
            // With the SDK not yet initialised, this call starts the init and offers no bid now; a
            // later preLoadBid can fetch the token once init is done.
            if (!InMobiSdkManager.getInstance().isInit()) {
                InMobiSdkManager.getInstance().initSDK(ctx, adIds[0], null);
                return null;
            }
            String token = InMobiSdk.getToken(getExtras(), "");
            // The app id and placement go into the request together with the SDK token, the
            // adapter's platId as the adz tag, and the zone code and type from the adz config.
            return new BidRequestBuilder().setAppId(adIds[0]).setPlacementId(unitid).setPlatId(AdStringUtils.toStr(3)).setAdzTag(AdStringUtils.toStr(adPlatConfig
                    .platId))
                    .setInstl(0).setToken(token).setMaterialType(1)
                    .setzKey(adzConfig.adzCode).setAdzType(adzConfig.adzType);
        } else {
            return null;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double secondPrice, String currency, Map<String, Object> ext) {
        // The base class always gets the outcome, but the win or loss URLs are only reported when
        // a bid result was stored.
        super.receiveBidResult(win, secondPrice, currency, ext);
        if (resultBidder == null) {
            return;
        }
        notifyDisplayWinner(win, resultBidder.getNurl(), resultBidder.getLurl(), secondPrice, currency);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        String[] adIds = adPlatConfig.adIdVals.split(",");

        if (adIds.length < 2) {
            return false;
        }
        String appId = adIds[0];
        String unitid = adIds[1];
        log(" unitid: " + unitid);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitid)) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the previous container and show flags before a new banner and container
                // are built for this request.
                adContainer = null;
                isNotifyShow = false;
                startShowBannerAd = false;

                // The placement id string from the config is turned into the long id the
                // InMobiBanner constructor takes.
                Long bannerPlacementId = AdStringUtils.toLongId(unitid);
                bannerAd = new InMobiBanner(ctx, bannerPlacementId);
                // With auto refresh off, the banner keeps the single creative loaded below and
                // does not fetch new ones by itself.
                bannerAd.setEnableAutoRefresh(false);
                bannerAd.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);

                Map<String, String> map = getExtras();
                bannerAd.setExtras(map);
                adContainer = new RelativeLayout(ctx);
                // A 320x50 dp slot, converted to pixels and centred in the container that
                // startShowAd later attaches.
                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 320), CommonUtil.dip2px(ctx, 50));
                bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.addView(bannerAd, bannerParams);

                bannerAd.setListener(new BannerAdEventListener() {
                    @Override
                    public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
                        log(" onAdDismissed ");
                        notifyCloseAd();
                    }

                    @Override
                    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
                        log(" onAdDisplayed ");
                    }

                    @Override
                    public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                        log(" onAdFetchFailed inMobiAdRequestStatus " + inMobiAdRequestStatus.getMessage());
                    }

                    @Override
                    public void onAdClicked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
                        log(" onAdClicked ");
                        notifyClickAd();
                    }

                    @Override
                    public void onAdFetchSuccessful(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
                        log(" onAdFetchSuccessful ");
                    }

                    @Override
                    public void onAdImpression(@NonNull InMobiBanner inMobiBanner) {
                        log(" onAdImpression ");
                        // An impression can come before or after startShowAd, so the flag check
                        // makes sure notifyShowAd fires once the banner is both shown and counted.
                        if (startShowBannerAd) {
                            notifyShowAd();
                        } else {
                            isNotifyShow = true;
                        }
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                        log(" onAdLoadFailed "
                                + "code "
                                + inMobiAdRequestStatus.getStatusCode()
                                + " msg "
                                + inMobiAdRequestStatus.getMessage());
                        notifyRequestAdFail("");
                    }

                    @Override
                    public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
                        log(" onAdLoadSucceeded ");
                        String s = adMetaInfo.getCreativeID();
                        log("creativeId:" + s);
                        // The creative id is recorded before success is reported, so it is already
                        // available to whatever handles the success.
                        setCreativeId(s);
                        notifyRequestAdSuccess();
                    }
                });

                log("banner load ");
                // If no bid payload has arrived, the banner is built but never loaded, so no load
                // callback follows.
                if (bannerAd != null && !TextUtils.isEmpty(mPayload)) {
                    bannerAd.load(mPayload.getBytes());
                }
            }
        });
        // True only means the ids passed the checks; the load outcome arrives later through the
        // listener.
        return true;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd ");
        // Set before the activity check and the UI post, so impressions that arrive from now on
        // notify directly.
        startShowBannerAd = true;
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 320), CommonUtil.dip2px(ctx, 50));
                bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                if (rootView != null && adContainer != null) {
                    // Whatever the root view held is removed, and the container with the banner
                    // takes its place.
                    rootView.removeAllViews();
                    rootView.addView(adContainer, bannerParams);
                    // Sends the show notification that onAdImpression deferred because it ran
                    // before this method.
                    if (isNotifyShow) {
                        notifyShowAd();
                    }
                }

            }
        });
    }
}
