/* Stand-in for InMobi SDK entry point: initializes later and hands out bid tokens once initialised. */
package com.inmobi.sdk;

import adnetwork.Fill;
import android.content.Context;
import java.util.Map;
import java.util.UUID;

/**
 * getToken ignores extras and keywords and gives a random token after a successful init, else
 * null.
 */
public class InMobiSdk {
    private static volatile boolean initialised;

    public interface SdkInitializationListener {
        void onInitializationComplete(String error);
    }

    public static void init(Context context, String accountId, SdkInitializationListener l) {
        Fill.post(() -> {
            if (accountId == null || accountId.isEmpty()) {
                l.onInitializationComplete("empty account id");
                return;
            }
            initialised = true;
            l.onInitializationComplete(null);
        });
    }

    public static String getToken(Map<String, String> extras, String keywords) {
        return initialised ? UUID.randomUUID().toString() : null;
    }
}
