/* Stand-in for Mintegral SDK entry point: initializes later and keeps the consent status. */
package com.mbridge.msdk.out;

import adnetwork.Fill;
import android.content.Context;

public class MBridgeSDK {
    public static Boolean consent;

    public interface InitListener {
        void onInitDone(String error);
    }

    public static void init(Context context, String appId, String appKey, InitListener l) {
        boolean empty = appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty();
        Fill.post(() -> l.onInitDone(empty ? "empty app id" : null));
    }

    public static void setConsentStatus(Context context, boolean consent) {
        MBridgeSDK.consent = consent;
    }
}
