/*
 * Wraps a Mintegral client-side bid banner in the BannerAdapterBase flow. preLoadBid reads
 * adIdVals as comma-separated app id, app key and unit id, starts the SDK if it is not yet
 * running, and runs a BidManager auction whose answer is reported through notifyBidPrice and kept
 * in responsed. receiveBidResult sends the win or loss notice for that kept bid. startRequestAd
 * builds an MBBannerView on the UI thread and loads it from the kept bid token, so it depends on
 * preLoadBid having set mUnitid and responsed. startShowAd attaches the view, and
 * onFinishClearCache detaches and releases it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

public class MintegralC2SBanner extends BannerAdapterBase {
    public static final int ADPLAT_C2S_ID = 326;
    /**
     * Created by startRequestAd, attached by startShowAd, released and set to null by
     * onFinishClearCache; pause and resume reach it only while it is non-null.
     */
    private MBBannerView mMBBannerView;
    /**
     * Set only by a successful bid that carries both a token and a price and cleared when a new
     * bid round starts, then read by the banner load and by the win or loss notice.
     */
    private BidResponsed responsed;//bidResponsed为BidManager的出价返回

    /**
     * Set by preLoadBid and used by the banner init in startRequestAd, which ignores the unit id
     * it parses itself.
     */
    public String mUnitid;

    public MintegralC2SBanner(ViewGroup viewGroup, Context context, config.AdConfigBanner adzConfig,
                              config.AdConfigBase adPlatConfig, listener.BidResultBanner baseAdListener) {
        super(viewGroup, context, adzConfig, adPlatConfig, baseAdListener);
    }

    /*打印逻辑*/
    private void log(String msg) {
        // Each message is prefixed with the platform id.
        String tag = this.adPlatConfig.platId + "------Mintegral C2S Banner ";
        logging.AdLogger.LogDByDebug(tag + msg);
    }

    // 广告资源释放，重新拉取广告会调用，需要释放之前该释放的资源
    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // Runs on the UI thread, also while the Activity is finishing: the view leaves the root
        // view, is released, and the field is cleared.
        if (ctx == null) {
            // ctx must be an Activity, because it is cast to reach runOnUiThread.
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second clear, or a clear before any load, finds no view and does nothing.
                if (mMBBannerView != null) {
                    if (rootView != null) rootView.removeView(mMBBannerView);
                    mMBBannerView.release();
                    mMBBannerView = null;
                }
            }
        });
    }

    // Activity 的 onReume 和 onPause 里调用对应的方法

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
    public boolean isPreLoadBid() {
        return true;
    }

    @Override
    public bidding.BidRequestBuilder preLoadBid() {
        log(" preLoadBid");

        // 解析配置数,看融合中设置的配置
        String adIdVal = adPlatConfig.adIdVals;
        // Example: "a,b,c" gives three fields and continues; "a,b" gives two and returns null.
        // String.split drops trailing empty strings, so "a,b," also gives only two.
        String[] strings = adIdVal.split(",");

        if (strings.length < 3) {
            return null;

        }
        // Field 2 is the unit id; fields 0 and 1 are not read by the bid.
        mUnitid = strings[2];

        if (TextUtils.isEmpty(mUnitid) || ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }

        // SDK未初始化时先初始化，本次不出价
        if (!MintegralSdkManager.getInstance().isInit()) {
            // The full adIdVals string goes to the SDK with a null callback, and null is returned,
            // so this round places no bid.
            MintegralSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
            return null;
        }


        // A new round drops the previous bid, so a failed or empty answer leaves none to load.
        responsed = null;
        // The request size is the screen width by 56 dp, the same size the portrait banner uses in
        // startRequestAd.
        BidManager bidManager = new BidManager(new BannerBidRequestParams("", mUnitid,
                CommonUtil.getScreenWidth(ctx), CommonUtil.dip2px(ctx, 56)));
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                log("onFailed msg " + msg);
                // A failed bid is reported as price 0.
                notifyBidPrice(0);
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                log("onSuccessed bidResponsed " + bidResponsed);
                if (bidResponsed == null || TextUtils.isEmpty(bidResponsed.getBidToken())
                        || TextUtils.isEmpty(bidResponsed.getPrice())) {
                    notifyBidPrice(0);
                } else {
                    // Example: a price of "2500" becomes 2.5. A non-numeric price makes
                    // parseDouble throw NumberFormatException inside this callback.
                    double price = Double.parseDouble(bidResponsed.getPrice()) / 1000;  // 获得价格
                    // The bid is stored before the price is reported, so any call that the report
                    // leads to can already read it.
                    responsed = bidResponsed;
                    notifyBidPrice(price);
                }
            }
        });
        bidManager.bid();
        // Returns at once while the answer arrives later through the listener; the null returns
        // above mean no request was made.
        return new bidding.BidRequestBuilder();
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, String lossReason, Map<String, Object> extraInfo) {
        // The base handling runs first; after that, only a stored bid gets a notice.
        super.receiveBidResult(isWin, winnerPrice, lossReason, extraInfo);
        if (responsed == null) {
            return;
        }
        // A loss notice always uses bidPriceNotHighest, whatever lossReason holds, and winnerPrice
        // is not passed on.
        if (isWin) {
            //竞价成功
            responsed.sendWinNotice(ctx);
        } else {
            //竞价失败
            responsed.sendLossNotice(ctx, BidLossCode.bidPriceNotHighest());
        }
    }


    // 开始拉去广告，会调用多次请求，看业务逻辑
    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        // 解析配置数,看融合中设置的配置
        String adIdVal = adPlatConfig.adIdVals;
        // The same parse as in preLoadBid, plus a check that the app id is set; appKey is read but
        // not checked.
        String[] strings = adIdVal.split(",");

        if (strings.length < 3) {
            return false;

        }

        String appID = strings[0];
        String appKey = strings[1];
        String unitid = strings[2];
        log(" unitid: " + unitid);

        if (TextUtils.isEmpty(appID)
                || TextUtils.isEmpty(unitid)) {
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Orientation comes from the current app's screen size. Example: 2400 by 1080 is
                // wider than tall, so the fixed 320 by 50 size is used; 1080 by 2400 gets the full
                // width by 56 dp.
                int w = CommonUtil.getScreenWidth(UserAppHelper.curApp());
                int h = CommonUtil.getScreenHeight(UserAppHelper.curApp());
                mMBBannerView = new MBBannerView(ctx);
                if (w > h) { // 横屏 320 * 50
                    mMBBannerView.init(new BannerSize(4, 320, 50), "", mUnitid);
                } else {
                    mMBBannerView.init(new BannerSize(5, CommonUtil.getScreenWidth(ctx), CommonUtil.dip2px(ctx, 56)), "", mUnitid);
                }
                // The close button is hidden.
                mMBBannerView.setAllowShowCloseBtn(false);
                mMBBannerView.setRefreshTime(0);
                mMBBannerView.setBannerAdListener(new BannerAdListener() {
                    @Override
                    public void closeFullScreen(MBridgeIds ids) {
                        log("banner closeFullScreen");
                    }

                    @Override
                    public void onClick(MBridgeIds ids) {
                        log("banner Clicked");
                        notifyClickAd();
                    }

                    @Override
                    public void onCloseBanner(MBridgeIds ids) {

                        log(" onCloseBanner");
                        notifyCloseAd();
                    }

                    @Override
                    public void onLeaveApp(MBridgeIds ids) {
                        log("banner onLeaveApp");
                    }

                    @Override
                    public void onLoadFailed(MBridgeIds ids, String msg) {
                        log("onLoadFailed: " + msg);
                        // The SDK message is only logged; the notice gets an empty string.
                        notifyRequestAdFail("");
                    }

                    @Override
                    public void onLoadSuccessed(MBridgeIds ids) {
                        log("onLoadSuccessed");
                        notifyRequestAdSuccess();
                        // The loaded view's request id is recorded as the creative id.
                        String creativeId = mMBBannerView.getRequestId();
                        log("creativeId:" + creativeId);
                        setCreativeId(creativeId);

                    }

                    @Override
                    public void onLogImpression(MBridgeIds ids) {
                        log("onLogImpression");
                        // notifyShowAd follows the impression callback, not the load.
                        notifyShowAd();
                    }

                    @Override
                    public void showFullScreen(MBridgeIds ids) {
                        log("banner showFullScreen");
                    }
                });
                //载入广告
                if (mMBBannerView != null && responsed != null) {
                    mMBBannerView.loadFromBid(responsed.getBidToken());
                }
            }
        });
        // True means the work was posted; the outcome arrives later through onLoadSuccessed or
        // onLoadFailed.
        return true;
    }

    // 展示广告
    @Override
    public void startShowAd() {
        log(" startShowAd ");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is null if startRequestAd has not built it or onFinishClearCache
                // released it, and then nothing is added.
                if (mMBBannerView != null) {
                    addAdView(mMBBannerView);
                }
            }
        });
    }

}
