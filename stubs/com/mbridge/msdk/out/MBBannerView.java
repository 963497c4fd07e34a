/* Stand-in for Mintegral MBBannerView: loads a fill or bid token later and reports impressions and clicks. */
package com.mbridge.msdk.out;

import adnetwork.Fill;
import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.mbbid.out.BidManager;
import java.util.UUID;

/**
 * Size, close button, refresh time, pause and resume are ignored here, unlike Mintegral.
 * Impressions fire on window attach and clicks on performClick, both only after a load succeeds.
 */
public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private String requestId;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Fill.post(() -> {
            BannerAdListener l = listener;
            if (Fill.noFill) {
                if (l != null) {
                    l.onLoadFailed(ids, "no fill");
                }
                return;
            }
            requestId = UUID.randomUUID().toString();
            loaded = true;
            if (l != null) {
                l.onLoadSuccessed(ids);
            }
        });
    }

    public void loadFromBid(String token) {
        Fill.post(() -> {
            BannerAdListener l = listener;
            // Only tokens recorded by BidManager.bid can load.
            if (!BidManager.isIssued(token)) {
                if (l != null) {
                    l.onLoadFailed(ids, "unknown bid token");
                }
                return;
            }
            requestId = UUID.randomUUID().toString();
            loaded = true;
            if (l != null) {
                l.onLoadSuccessed(ids);
            }
        });
    }

    public String getRequestId() {
        return requestId;
    }

    public void release() {
        loaded = false;
        listener = null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onLogImpression(ids);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded && listener != null) {
            listener.onClick(ids);
        }
        return true;
    }
}
