/* Stand-in for Mintegral MBNewInterstitialHandler: loads a fill later and shows it synchronously. */
package com.mbridge.msdk.newinterstitial.out;

import adnetwork.Fill;
import android.content.Context;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import java.util.UUID;

/**
 * show() fires onAdShow, onVideoComplete and onAdClose at once with an empty RewardInfo, where
 * Mintegral waits for playback and the user.
 */
public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private String requestId;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Fill.post(() -> {
            if (Fill.noFill) {
                listener.onResourceLoadFail(ids, "no fill");
                return;
            }
            requestId = UUID.randomUUID().toString();
            ready = true;
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        });
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo());
    }

    public String getRequestId() {
        return requestId;
    }
}
