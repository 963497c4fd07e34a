/* Stand-in for Vungle SDK entry point: initializes later and reports an error for an empty app id. */
package com.vungle.ads;

import adnetwork.Fill;
import android.content.Context;

public class VungleAds {
    public static void init(Context context, String appId, InitializationListener l) {
        Fill.post(() -> {
            if (appId == null || appId.isEmpty()) {
                l.onError(new VungleError("empty app id"));
            } else {
                l.onSuccess();
            }
        });
    }
}
