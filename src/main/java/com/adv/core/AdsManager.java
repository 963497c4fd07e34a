/*
 * Ad core: adds up the revenue that shown ads earn for each slot type.
 */
package com.adv.core;

import logging.AdLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsManager {
    private static final AdsManager instance = new AdsManager();
    private final Map<Integer, Double> revenueByAdzType = new ConcurrentHashMap<>();

    public static AdsManager getInstance() {
        return instance;
    }

    public void ecpmCallBack(int adzType, double revenue) {
        double total = revenueByAdzType.merge(adzType, revenue, Double::sum);
        AdLogger.LogDByDebug("ecpm adzType=" + adzType + " revenue=" + revenue + " total=" + total);
    }
}
