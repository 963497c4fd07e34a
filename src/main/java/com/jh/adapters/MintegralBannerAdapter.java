/*
 * Loads and shows a Mintegral banner. startRequestAd checks the ids and SDK init, then loadAd
 * builds and loads the banner view on the UI thread, sized by screen orientation. The shared
 * listener reports load, click, close and impression to the base class. startShowAd adds the
 * loaded view, and onFinishClearCache detaches and releases it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import config.AdConfigBanner;
import config.AdConfigBase;
import listener.BidResultBanner;
import logging.AdLogger;

/**
 * @Description: mintegral banner
 */
public class MintegralBannerAdapter extends BannerAdapterBase {

    public static final int ADPLAT_ID = 661;
    /**
     * Static and shared by all instances; log() rewrites it with the current platId each time.
     */
    private static String TAG = ADPLAT_ID + "------Mintegral Banner ";
    /**
     * Created on each loadAd, read by the listener and startShowAd, and released and nulled in
     * onFinishClearCache.
     */
    private MBBannerView mMBBannerView;

    public MintegralBannerAdapter(ViewGroup viewGroup, Context context, AdConfigBanner adzConfig,
                                  AdConfigBase adPlatConfig, BidResultBanner adListener) {
        super(viewGroup, context, adzConfig, adPlatConfig, adListener);
    }

    private void loadAd(String unitid) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int screenWidth = CommonUtil.getScreenWidth(UserAppHelper.curApp());
                int screenHeight = CommonUtil.getScreenHeight(UserAppHelper.curApp());
                // Wide means landscape: for example 2340x1080 takes the 320x50 dp branch, and
                // 1080x2340 takes the full-width 56 dp branch.
                boolean isWideSize = screenWidth > screenHeight;
                mMBBannerView = new MBBannerView(ctx);
                RelativeLayout.LayoutParams bannerLayoutParams;
                if (isWideSize) {
                    bannerLayoutParams = new RelativeLayout.LayoutParams(
                            CommonUtil.dip2px(UserAppHelper.curApp(), 320), CommonUtil.dip2px(UserAppHelper.curApp(), 50));
                } else {
                    bannerLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(UserAppHelper.curApp(), 56));
                }
                bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                mMBBannerView.setLayoutParams(bannerLayoutParams);
                // The size given to the SDK matches the layout branch chosen above: fixed 320x50
                // when wide, screen width by 56 dp in pixels otherwise.
                if (isWideSize) {
                    mMBBannerView.init(new BannerSize(4, 320, 50), "", unitid);
                } else {
                    mMBBannerView.init(new BannerSize(5,
                            BaseActivityHelper.getScreenWidth(UserAppHelper.curApp()),
                            CommonUtil.dip2px(UserAppHelper.curApp(),56)), "", unitid);
                }
                mMBBannerView.setAllowShowCloseBtn(false); // close button
                mMBBannerView.setRefreshTime(0); // autoRefresh
                mMBBannerView.setBannerAdListener(mBannerAdListener);
                mMBBannerView.load();
            }
          });

     }

    private void log(String content) {
        TAG = adPlatConfig.platId + "------Mintegral Banner ";
        AdLogger.LogDByDebug(TAG + content);
    }

    @Override
    public void onFinishClearCache() {
        // The view is removed from the root, detached from the listener and released, so no
        // callback reaches a released view; the listener stays for the next loadAd.
        if (null != rootView && null != mMBBannerView) rootView.removeView(mMBBannerView);
        if (null != mMBBannerView) {
            mMBBannerView.setBannerAdListener(null);
            mMBBannerView.release();
            mMBBannerView = null;
        }
    }

    @Override
    public void onPause() {

        if (mMBBannerView != null) {
            mMBBannerView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mMBBannerView != null) {
            mMBBannerView.onResume();
        }
    }

    @Override
    public boolean startRequestAd() {
        // adIdVals must hold "appId,appKey,unitId"; the unit id is the third part, and both appId
        // and unitId must be non-empty.
        String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length < 3) {
            return false;
        }
        String appId = adIds[0];
        String appKey = adIds[1];
        String unitid = adIds[2];
        log(" unitid: " + unitid);
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(unitid)
                || ctx == null
                || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // If the SDK is not initialised, this call only starts init and reports failure; a later
        // request loads once init has finished.
        if (!MintegralSdkManager.getInstance().isInit()) {
            MintegralSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
            return false;
        }
        loadAd(unitid);
        return true;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd ");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mMBBannerView) {
                    addAdView(mMBBannerView);
                }
            }
        });
    }

    /**
     * One listener serves every banner view this adapter creates.
     */
    public BannerAdListener mBannerAdListener = new BannerAdListener() {

        @Override
        public void onLeaveApp(MBridgeIds ids) {
            log("id: " + ids + " ==onLeaveApp==");
        }

        @Override
        public void showFullScreen(MBridgeIds ids) {
            log("id: " + ids + " ==showFullScreen==");
        }

        @Override
        public void closeFullScreen(MBridgeIds ids) {
            log("id: " + ids + " ==showFullScreen==");
        }

        @Override
        public void onCloseBanner(MBridgeIds ids) {
            log("id: " + ids + " onAdDismissed 关闭广告");
            notifyCloseAd();
        }

        @Override
        public void onLoadFailed(MBridgeIds ids, String msg) {
            String log = "id: " + ids + " onAdLoadFailed 请求失败  msg:" + msg;
            log(log);
            notifyRequestAdFail(log);
        }

        @Override
        public void onClick(MBridgeIds ids) {
            log("id: " + ids + " onAdClicked 点击广告");
            notifyClickAd();
        }

        @Override
        public void onLoadSuccessed(MBridgeIds ids) {
            // Guards against a load result that arrives after onFinishClearCache has released the
            // view.
            if (mMBBannerView == null) {
                return;
            }
            log("id: " + ids + " onAdLoadSuccess 请求成功");

            // The request id of the current view is recorded as the creative id before success is
            // reported.
            String creativeId = mMBBannerView.getRequestId();
            log("creativeId:" + creativeId);
            setCreativeId(creativeId);
            notifyRequestAdSuccess();
        }

        @Override
        public void onLogImpression(MBridgeIds ids) {
            log("id: " + ids + " ==onLogImpression==");

            // The show notification comes from the SDK's impression event, not from startShowAd
            // adding the view.
            notifyShowAd();
        }
    };

}
