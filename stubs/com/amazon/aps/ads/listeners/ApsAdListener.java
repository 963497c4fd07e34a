/* Stand-in for Amazon APS ApsAdListener: receives ad lifecycle events. */
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.ApsAd;

public interface ApsAdListener {
    void onAdLoaded(ApsAd ad);

    void onAdFailedToLoad(ApsAd ad);

    void onAdClicked(ApsAd ad);

    void onAdClosed(ApsAd ad);
}
