/*
 * Returns the AdRequestParameters held by a banner request-params object via its getter;
 * a null argument throws NullPointerException.
 */
package ads.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;

public final class BannerAdRequestHelper {
    @NonNull
    public static AdRequestParameters toAdRequestParameters_enc(final UnifiedBannerAdRequestParams unifiedBannerAdRequestParams) {
        return unifiedBannerAdRequestParams.getAdRequestParameters();
    }
}
