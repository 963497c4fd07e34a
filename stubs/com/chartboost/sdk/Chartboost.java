/* Stand-in for Chartboost SDK entry point: starts later and reports an error for empty credentials. */
package com.chartboost.sdk;

import adnetwork.Fill;
import android.content.Context;

public class Chartboost {
    public interface StartCallback {
        void onStartCompleted(String error);
    }

    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback cb) {
        boolean empty = appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty();
        Fill.post(() -> cb.onStartCompleted(empty ? "empty app id" : null));
    }
}
