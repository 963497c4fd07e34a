/*
 * Keeps the bidding prices of each placement when its ad is shown, and reports them with the
 * placement's revenue, one line through AdLogger (the analytics server lies outside this project).
 */
package l0;

import logging.AdLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BiddingPriceReporter {
    private static final BiddingPriceReporter instance = new BiddingPriceReporter();
    private final Map<String, String> savedPrices = new ConcurrentHashMap<>();

    public static BiddingPriceReporter getInstance() {
        return instance;
    }

    public void saveBiddingPrice(String pid, double adPrice, double losePrice, String losePlat) {
        savedPrices.put(String.valueOf(pid), "adPrice=" + adPrice + " losePrice=" + losePrice + " losePlat=" + losePlat);
    }

    public void reportPrice(String pid, String ecpm, String unitId) {
        AdLogger.LogDByDebug("report biddingPrice pid=" + pid + " unit=" + unitId + " ecpm=" + ecpm + " "
                + savedPrices.get(String.valueOf(pid)));
    }
}
