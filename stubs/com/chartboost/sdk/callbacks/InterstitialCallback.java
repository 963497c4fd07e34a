/* Stand-in for Chartboost InterstitialCallback: receives interstitial lifecycle events. */
package com.chartboost.sdk.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/**
 * Interstitial in this stub never calls onAdClicked.
 */
public interface InterstitialCallback {
    void onAdRequestedToShow(@NonNull ShowEvent event);

    void onAdDismiss(@NonNull DismissEvent event);

    void onAdLoaded(@NonNull CacheEvent event, @Nullable CacheError error);

    void onAdShown(@NonNull ShowEvent event, @Nullable ShowError error);

    void onAdClicked(@NonNull ClickEvent event, @Nullable ClickError error);

    void onImpressionRecorded(@NonNull ImpressionEvent event);
}
