/* Stand-in for InMobi InMobiBanner: loads a bid payload later and reports impressions and clicks. */
package com.inmobi.ads;

import adnetwork.Fill;
import android.content.Context;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Placement id, extras, auto refresh, animation, pause and resume are ignored here, unlike InMobi.
 * Impressions fire on window attach and clicks on performClick, both only after a successful load.
 */
public class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;
    private boolean loaded;

    public enum AnimationType { ANIMATION_OFF }

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setEnableAutoRefresh(boolean enable) {
    }

    public void setAnimationType(AnimationType type) {
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load(byte[] payload) {
        Fill.post(() -> {
            BannerAdEventListener l = listener;
            if (payload == null || payload.length == 0 || Fill.noFill) {
                if (l != null) {
                    l.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL", "no fill"));
                }
                return;
            }
            loaded = true;
            AdMetaInfo info = new AdMetaInfo(UUID.randomUUID().toString());
            if (l != null) {
                l.onAdFetchSuccessful(this, info);
                l.onAdLoadSucceeded(this, info);
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded && listener != null) {
            listener.onAdClicked(this, new HashMap<>());
        }
        return true;
    }
}
