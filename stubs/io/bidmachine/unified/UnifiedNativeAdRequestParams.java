/* Stand-in for BidMachine UnifiedNativeAdRequestParams: wraps the request parameters of a native ad. */
package io.bidmachine.unified;

import io.bidmachine.AdRequestParameters;

public class UnifiedNativeAdRequestParams {
    private final AdRequestParameters adRequestParameters;

    public UnifiedNativeAdRequestParams(AdRequestParameters adRequestParameters) {
        this.adRequestParameters = adRequestParameters;
    }

    public AdRequestParameters getAdRequestParameters() {
        return adRequestParameters;
    }
}
