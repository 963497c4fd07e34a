/* Stand-in for AppLovin MaxAdReviewListener: receives the creative id of a loaded ad. */
package com.applovin.mediation;

import androidx.annotation.NonNull;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(@NonNull String creativeId, @NonNull MaxAd ad);
}
