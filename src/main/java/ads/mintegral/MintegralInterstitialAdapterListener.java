/*
 * Bridges Mintegral new-interstitial events to a Google mediation interstitial listener and
 * reports each stage to AdReportHelper. A successful resource load notifies the listener, captures
 * the handler's request id and reports success; the later show and click reports reuse that id.
 * placementId comes only from setPlacementId, so reports carry null until it is called.
 */
package ads.mintegral;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import adreport.AdReportHelper;

public class MintegralInterstitialAdapterListener implements NewInterstitialListener {
    private String adUnitId;
    public MBNewInterstitialHandler handler;
    private MediationInterstitialListener listener;
    private MediationInterstitialAdapter adapter;
    private String placementId;
    public String requestId;
    public String className;

    public MintegralInterstitialAdapterListener(MediationInterstitialListener listener, MBNewInterstitialHandler handler, MediationInterstitialAdapter adapter, String adUnitId) {
        // Holds the runtime class name, so a subclass instance records its own name.
        this.className = getClass().getName();
        this.handler = handler;
        this.listener = listener;
        this.adapter = adapter;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onLoadCampaignSuccess(final MBridgeIds ids) {
    }

    @Override
    public void onResourceLoadSuccess(final MBridgeIds ids) {
        // Campaign-load success is ignored; the mediation listener hears of a load only once
        // resources are ready.
        this.listener.onAdLoaded(this.adapter);
        // With no handler, requestId stays null, and the show and click reports pass null.
        if (this.handler != null) {
            this.requestId = this.handler.getRequestId();
        }
        AdReportHelper.getInstance().reportRequestAdScucess(this.placementId, this.adUnitId);
    }

    @Override
    public void onResourceLoadFail(final MBridgeIds ids, final String s) {
        // The mediation listener always gets error code 0; the SDK's message s reaches only the
        // report.
        this.listener.onAdFailedToLoad(this.adapter, 0);
        AdReportHelper.getInstance().reportRequestAdError(this.placementId, 0, s, this.adUnitId);
    }

    @Override
    public void onAdShow(final MBridgeIds ids) {
        this.listener.onAdOpened(this.adapter);
        AdReportHelper.getInstance().reportShowAd(this.placementId, this.requestId, this.adUnitId);
    }

    @Override
    public void onAdClose(final MBridgeIds ids, final RewardInfo rewardInfo) {
        // The close is reported before the mediation listener is told the ad closed.
        AdReportHelper.getInstance().reportCloseAd(this.placementId, this.adUnitId);
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public void onShowFail(final MBridgeIds ids, final String s) {
        // A show failure is only reported; the mediation listener is not notified.
        AdReportHelper.getInstance().reportShowAdAdError(this.placementId, 0, s, this.adUnitId);
    }

    @Override
    public void onVideoComplete(final MBridgeIds ids) {
    }

    @Override
    public void onAdClicked(final MBridgeIds ids) {
        // A click is passed to mediation as onAdLeftApplication.
        this.listener.onAdLeftApplication(this.adapter);
        AdReportHelper.getInstance().reportClickAd(this.placementId, this.requestId, this.adUnitId);
    }

    @Override
    public void onEndcardShow(final MBridgeIds ids) {
    }

    @Override
    public void onAdCloseWithNIReward(final MBridgeIds ids, final RewardInfo rewardInfo) {
    }

    public void setPlacementId(final String placementId) {
        this.placementId = placementId;
    }
}
