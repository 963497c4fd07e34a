/* Stand-in for Google Mobile Ads MediationInterstitialAdapter: marks an interstitial mediation adapter. */
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
