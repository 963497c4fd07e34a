/*
 * MAX interstitials parked by a timed-out request, by placement and slot key, for a later request
 * to take.
 */
package com.jh.adapters;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaxAdsCache {
    private static final Map<String, MaxAdsHolder> cache = new ConcurrentHashMap<>();

    public static MaxAdsHolder getMaxAds(String key) {
        return cache.get(key);
    }

    public static void putMaxAds(String key, MaxAdsHolder holder) {
        cache.put(key, holder);
    }

    public static void removeMaxAds(String key) {
        cache.remove(key);
    }
}
