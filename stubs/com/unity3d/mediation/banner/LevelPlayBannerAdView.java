/* Stand-in for LevelPlay LevelPlayBannerAdView: loads a fill later and reports display, impression and clicks. */
package com.unity3d.mediation.banner;

import adnetwork.Fill;
import android.content.Context;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

/**
 * Ad size is ignored. Display fires on window attach, which also sends ironSource impression data
 * with revenue divided by 1000, so 2.0 becomes 0.002.
 */
public class LevelPlayBannerAdView extends FrameLayout {
    private final String adUnitId;
    private LevelPlayBannerAdViewListener listener;
    private LevelPlayAdInfo info;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setAdSize(LevelPlayAdSize size) {
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Fill.post(() -> {
            if (Fill.noFill) {
                if (listener != null) {
                    listener.onAdLoadFailed(new LevelPlayAdError(509, "no fill"));
                }
                return;
            }
            info = new LevelPlayAdInfo(adUnitId, Fill.network, Fill.price);
            if (listener != null) {
                listener.onAdLoaded(info);
            }
        });
    }

    public void destroy() {
        info = null;
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (info != null && listener != null) {
            listener.onAdDisplayed(info);
            IronSource.impression(new ImpressionData(adUnitId, info.getAdNetwork(), info.getRevenue() / 1000, "BID"));
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (info != null && listener != null) {
            listener.onAdClicked(info);
        }
        return true;
    }
}
