/* Stand-in for Chartboost Interstitial: caches a fill later and shows it synchronously. */
package com.chartboost.sdk.ads;

import adnetwork.Fill;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import java.util.UUID;

/**
 * The mediation argument is ignored, and show fires the requested, shown, impression and dismiss
 * callbacks at once, where Chartboost dismisses on user action.
 */
public class Interstitial {
    private final String location;
    private final InterstitialCallback callback;
    private boolean cached;

    public Interstitial(String location, InterstitialCallback callback, Object mediation) {
        this.location = location;
        this.callback = callback;
    }

    public boolean isCached() {
        return cached;
    }

    public void cache() {
        Fill.post(() -> {
            if (Fill.noFill) {
                callback.onAdLoaded(new CacheEvent(location), new CacheError(new Exception("no fill")));
                return;
            }
            cached = true;
            callback.onAdLoaded(new CacheEvent(location), null);
        });
    }

    public void show() {
        String adId = UUID.randomUUID().toString();
        if (!cached) {
            callback.onAdShown(new ShowEvent(adId), new ShowError("not cached"));
            return;
        }
        cached = false;
        callback.onAdRequestedToShow(new ShowEvent(adId));
        callback.onAdShown(new ShowEvent(adId), null);
        callback.onImpressionRecorded(new ImpressionEvent(adId));
        callback.onAdDismiss(new DismissEvent(adId));
    }
}
