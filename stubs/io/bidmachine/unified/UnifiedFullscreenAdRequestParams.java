/* Stand-in for BidMachine UnifiedFullscreenAdRequestParams: wraps the request parameters of a fullscreen ad. */
package io.bidmachine.unified;

import io.bidmachine.AdRequestParameters;

public class UnifiedFullscreenAdRequestParams {
    private final AdRequestParameters adRequestParameters;

    public UnifiedFullscreenAdRequestParams(AdRequestParameters adRequestParameters) {
        this.adRequestParameters = adRequestParameters;
    }

    public AdRequestParameters getAdRequestParameters() {
        return adRequestParameters;
    }
}
