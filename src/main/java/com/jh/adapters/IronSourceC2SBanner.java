/*
 * Runs one LevelPlay banner bid for an ad slot. startRequestAd reads an app key and instance id
 * from the config, creates and loads a LevelPlayBannerAdView, and reports bid requests. The load
 * callback resolves the child placement and virtual-id record, sets the reporting flags, and
 * reports a price to the base class. startShowAd saves the bidding prices, registers an impression
 * listener for revenue reporting, and attaches the view on the UI thread. childPlacementId and
 * instanceid are written during the request and load and read at show time, so showing depends on
 * a finished load; onFinishClearCache detaches and destroys the view.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.adv.core.AdsManager;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import gson.config.bean.local.VirIds;

import java.util.HashMap;
import java.util.List;

public class IronSourceC2SBanner extends BannerAdapterBase{

    //ironsource C2S 平台id
    public static final int ADPLAT_C2S_ID = 235;
    /**
     * Network name whose below-floor revenue is replaced by floorPrice in onAdLoaded; the
     * comparison ignores case.
     */
    private static final String META_NETWORK = "facebook";
    /**
     * Matched exactly by the switch in setBidPlatformId and by TextUtils.equals in the impression
     * listener, so both checks are case-sensitive.
     */
    private static final String NETWORKNAME = "ironsource";
    /**
     * Replaced on every load by a lookup keyed on childPlacementId; null turns bidding reports off
     * in setBidPlatformId.
     */
    private VirIds mVirIds = null;
    private LevelPlayBannerAdView levelPlayBanner;
    private  String instanceid;
    /**
     * Written only in the below-floor branch of onAdLoaded; the other load outcomes leave the
     * earlier value, which starts empty.
     */
    private String adNetWorkName = "";
    private String childPlacementId;


    public IronSourceC2SBanner(ViewGroup viewGroup, Context context, config.AdConfigBanner adzConfig, config.AdConfigBase adPlatConfig, listener.BidResultBanner listener) {
        super(viewGroup, context, adzConfig, adPlatConfig, listener);
    }

    /**
     * Filled by setBidPlatformId for networks other than NETWORKNAME; this class never clears it,
     * so entries from an earlier load stay until they are overwritten.
     */
    private volatile HashMap<String, Object> extraReportParameter = new HashMap<String, Object>();
    @Override
    public HashMap<String, Object> getExtraReportParameter() {
        return extraReportParameter;
    }

    @Override
    public boolean startRequestAd() {
        log(  " 广告开始");
        // Expects "appkey,instanceid"; for example "k1,55" gives appkey "k1" and instance "55",
        // and a single value fails the request.
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 2) {
            return false;
        }
        String appkey = ids[0];
        instanceid = ids[1];
        log( "appkey : " + appkey);
        log( "instanceid : " + instanceid);
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(instanceid)) {
            return false;
        }
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // When the SDK is not yet initialized, this only starts initialization and fails the
        // request, so the ad is loaded by a later request.
        if(!IronSourceManager.getInstance().isIronsourceJhInit()){
            IronSourceManager.getInstance().initIronsourceJhSDK(ctx,appkey,null);
            return false;
        }
        levelPlayBanner = new LevelPlayBannerAdView(ctx, instanceid);
        levelPlayBanner.setAdSize(LevelPlayAdSize.BANNER);
        levelPlayBanner.setBannerListener(new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                log( " onAdLoaded ");
                if(adInfo == null){
                    notifyRequestAdFail("");
                    return;
                }
                log("onAdLoaded adInfo: " + adInfo.toString());
                log("onBannerAdLoaded network " + adInfo.getAdNetwork() + " adUnit " + adInfo.getAdFormat() + " instanceName " + adInfo.getInstanceName() + " instanceId " + adInfo.getInstanceId() + " Revenue " + adInfo.getRevenue());
                // Must run before the mVirIds lookup, which is keyed on this id; startShowAd also
                // saves and reports prices under it.
                childPlacementId = n0.AdReportManager.getInstance().getIrsBiddingReportPid(adInfo.getAdNetwork(), adInfo.getInstanceId(), adPlatConfig,instanceid);
                mVirIds = n0.AdReportManager.getInstance().getIrsVirIdsByUnitid(childPlacementId,instanceid);
                // Placed after the mVirIds lookup because the non-platform branch reads mVirIds.
                setBidPlatformId(adInfo.getAdNetwork());
                double price = adInfo.getRevenue();
                // Example: floorPrice 0.5 and a META_NETWORK fill at 0.2 logs the real 0.2 as
                // filled value but bids 0.5; any other positive revenue is bid as-is, and zero or
                // negative revenue fails the request.
                if (isErrorMetaPrice(adInfo.getAdNetwork(), price)) {
                    double ecpm = floorPrice;
                    log( "isErrorMetaPrice ecpm " + ecpm);
                    reportFilledValueEvent(adInfo.getAdNetwork(), childPlacementId, adInfo.getRevenue());
                    adNetWorkName = adInfo.getAdNetwork();
                    notifyRequestAdSuccess(ecpm);
                    reportUnionBidRequestSuccess(ecpm);
                }
               else if (price > 0) {
                    notifyRequestAdSuccess(price);
                    reportUnionBidRequestSuccess(price);
                } else {
                    notifyRequestAdFail("");
                }
            }
            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError adError) {
                String msg = " onAdLoadFailed 请求失败  "+"msg:" + adError.toString();
                log(msg);
                notifyRequestAdFail(msg);
            }
            @Override
            public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
                log( " onAdDisplayed ");
                notifyShowAd();
            }

            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdInfo adInfo, @NonNull LevelPlayAdError adError) {
                log( " onAdDisplayFailed ");
                notifyShowAdError(adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
                log( " onAdClicked ");
                notifyClickAd();
            }

            @Override
            public void onAdLeftApplication(@NonNull LevelPlayAdInfo adInfo) {
            }

            @Override
            public void onAdExpanded(@NonNull LevelPlayAdInfo adInfo) {
            }

            @Override
            public void onAdCollapsed(@NonNull LevelPlayAdInfo adInfo) {
            }
        });
        // 加载广告
        levelPlayBanner.loadAd();
        // Runs right after loadAd is called, without waiting for the result.
        setRotaRequestTime();
        reportChildBidRequest();
        reportUnionBidRequest();
        return true;
    }

    /**
     * Sends a bid-price request for each configured virtual id whose bidding flag is 1, passing
     * the same 5 that getMediationType returns; a null or empty list sends nothing.
     */
    public void reportChildBidRequest(){
        List<VirIds> virIds = adPlatConfig.admobPlatVirIds;
        if (virIds != null&&!virIds.isEmpty()) {
            for (VirIds vid : virIds) {
                if (vid.getBidding() == 1) {
                    reportBidPriceRequest(vid.getPlatformId(),vid.getAdzPlat(),vid.getVirId(),5,adPlatConfig.platId);
                }
            }
        }
    }

    private boolean isErrorMetaPrice(String nwName, double price) {
        // True only when the price is under the floor and the network equals META_NETWORK,
        // ignoring case.
        return (price < floorPrice) && META_NETWORK.equalsIgnoreCase(nwName);
    }

    @Override
    public boolean isCacheRequest() {
        return false;
    }

    @Override
    public boolean canShowOrCacheLoad() {
        return false;
    }

    @Override
    public void startShowAd() {
        log( " startShowAd ");
        // Records the winning and losing prices under childPlacementId, which is still null if no
        // load has completed.
        l0.BiddingPriceReporter.getInstance().saveBiddingPrice(childPlacementId, getAdPrice(), getLosePrice(), getLosePlat());
        // The listener is registered under instanceid, so revenue arrives through the impression
        // callback rather than the banner listener.
        IronSourceManager.getInstance().registerImpressionDataListener(instanceid, new IronSourceManager.ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                log("onImpressionSuccess " + impressionData.toString());
                AdsManager.getInstance().ecpmCallBack(adzConfig.adzType, impressionData.getRevenue());
                String adNetWorkName = impressionData.getAdNetwork();
                boolean isPlatAdv = TextUtils.equals(adNetWorkName, NETWORKNAME);
                if (impressionData.getRevenue() > 0) {
                    // Revenue is multiplied by 1,000,000 before formatting, so 0.0012 is passed as
                    // about 1200.
                    String ecpm = util.AdStringUtils.formatPrice(impressionData.getRevenue() * 1000000);
                    // Impressions from the own network go to reportAdvPrice, and others go to the
                    // bidding reporter under the child placement; both then feed the union report.
                    if (isPlatAdv) {
                        reportAdvPrice(ecpm, 1);
                    } else {
                        l0.BiddingPriceReporter.getInstance().reportPrice(childPlacementId, ecpm, instanceid);
                    }
                    reportUnionAdvPrice(ecpm);
                }
                // The purchase record is sent for every impression, including zero revenue, tagged
                // with the impression's network name.
                n0.IrsReporter.PurchaseInfo info =  new n0.IrsReporter.PurchaseInfo(impressionData.getRevenue(),adPlatConfig.platId,adzConfig.adzCode,adNetWorkName);
                info.setPrecisionTypeStr(impressionData.getPrecision());
                n0.IrsReporter.getInstance().reportIrsAppPurchase(info);
            }
        });
        showBannerView();
    }

    @Override
    public int getMediationType() {
        return 5;
    }


    /**
     * NETWORKNAME enables data reporting and leaves canReportBidding as it was. Any other network
     * disables data reporting, sets bidding reporting from mVirIds.bidding == 1, and stores the
     * virtual-id fields as extra report parameters with isSubPlat 5. A missing name counts as
     * another network.
     */
    private void setBidPlatformId(String adNetWork) {
        switch (adNetWork == null ? "" : adNetWork) {
            case NETWORKNAME:
                canReportData = true;
                break;
            default:
                canReportData = false;
                if (mVirIds == null) {
                    canReportBidding = false;
                } else {
                    if (mVirIds.bidding == 1) {
                        canReportBidding = true;
                    } else {
                        canReportBidding = false;
                    }
                    extraReportParameter.put("platformId", mVirIds.platformId);
                    extraReportParameter.put("adzPlat", mVirIds.adzPlat);
                    extraReportParameter.put("adIdVals", mVirIds.virId);
                    extraReportParameter.put("isSubPlat", 5);
                    extraReportParameter.put("pPlatId", adPlatConfig.platId);
                }
                break;
        }
    }

    @Override
    public String getAdNetworkName() {
        return adNetWorkName;
    }

    @Override
    public void onFinishClearCache() {
        log(  " onFinishClearCache");
        // Acts only when both are present; nulling the field makes a repeated call a no-op.
        if (rootView != null && levelPlayBanner != null) {
            rootView.removeView(levelPlayBanner);
            levelPlayBanner.destroy();
            levelPlayBanner = null;
        }
    }

    private void showBannerView() {
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log( " showBannerView");
                if (levelPlayBanner != null) {
                    // Android lets a view have only one parent, so it is detached from any earlier
                    // container before addAdView.
                    ViewGroup parent = (ViewGroup) levelPlayBanner.getParent();
                    if (parent != null) {
                        parent.removeView(levelPlayBanner);
                    }
                    addAdView(levelPlayBanner);
                }
            }
        });
    }

    private void log(String msg){
        // Every log line is prefixed with the platform id so adapters can be told apart.
        String logInfo = adPlatConfig.platId + "------Ironsource C2S Banner ";
        logging.AdLogger.LogDByDebug(  logInfo + msg);
    }


}
