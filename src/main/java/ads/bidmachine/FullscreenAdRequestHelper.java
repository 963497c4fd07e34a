/*
 * Returns the AdRequestParameters held by a fullscreen request-params object via its getter; a
 * null argument throws NullPointerException.
 */
package ads.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;

public final class FullscreenAdRequestHelper {
    @NonNull
    public static AdRequestParameters toAdRequestParameters_enc(final UnifiedFullscreenAdRequestParams unifiedFullscreenAdRequestParams) {
        return unifiedFullscreenAdRequestParams.getAdRequestParameters();
    }
}
