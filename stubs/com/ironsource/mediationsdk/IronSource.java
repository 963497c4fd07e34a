/* Stand-in for ironSource SDK entry point: initializes later and fans impression data out to listeners. */
package com.ironsource.mediationsdk;

import adnetwork.Fill;
import android.content.Context;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Init fails only for an empty app key, and impression() hands data synchronously to listeners in
 * the order they were added.
 */
public class IronSource {
    private static final List<ImpressionListener> LISTENERS = new CopyOnWriteArrayList<>();

    public interface InitListener {
        void onInitDone(String error);
    }

    public interface ImpressionListener {
        void onImpressionSuccess(ImpressionData data);
    }

    public static void init(Context context, String appKey, InitListener l) {
        Fill.post(() -> l.onInitDone(appKey == null || appKey.isEmpty() ? "empty app key" : null));
    }

    public static void addImpressionDataListener(ImpressionListener l) {
        LISTENERS.add(l);
    }

    public static void impression(ImpressionData data) {
        for (ImpressionListener l : LISTENERS) {
            l.onImpressionSuccess(data);
        }
    }
}
