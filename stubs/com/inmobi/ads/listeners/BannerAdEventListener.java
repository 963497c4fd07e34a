/* Stand-in for InMobi BannerAdEventListener: receives banner lifecycle events. */
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import java.util.Map;

/**
 * InMobiBanner here never calls onAdDismissed, onAdDisplayed or onAdFetchFailed.
 */
public interface BannerAdEventListener {
    void onAdDismissed(InMobiBanner banner);

    void onAdDisplayed(InMobiBanner banner);

    void onAdFetchFailed(InMobiBanner banner, InMobiAdRequestStatus status);

    void onAdClicked(InMobiBanner banner, Map<Object, Object> params);

    void onAdFetchSuccessful(InMobiBanner banner, AdMetaInfo info);

    void onAdImpression(InMobiBanner banner);

    void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

    void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo info);
}
