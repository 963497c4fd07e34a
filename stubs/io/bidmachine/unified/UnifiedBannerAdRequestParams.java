/* Stand-in for BidMachine UnifiedBannerAdRequestParams: wraps the request parameters of a banner ad. */
package io.bidmachine.unified;

import io.bidmachine.AdRequestParameters;

public class UnifiedBannerAdRequestParams {
    private final AdRequestParameters adRequestParameters;

    public UnifiedBannerAdRequestParams(AdRequestParameters adRequestParameters) {
        this.adRequestParameters = adRequestParameters;
    }

    public AdRequestParameters getAdRequestParameters() {
        return adRequestParameters;
    }
}
