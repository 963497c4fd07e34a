/*
 * Returns the AdRequestParameters held by a native request-params object via its getter; a null
 * argument throws NullPointerException.
 */
package ads.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;

public final class NativeAdRequestHelper {
    @NonNull
    public static AdRequestParameters toAdRequestParameters_enc(final UnifiedNativeAdRequestParams unifiedNativeAdRequestParams) {
        return unifiedNativeAdRequestParams.getAdRequestParameters();
    }
}
