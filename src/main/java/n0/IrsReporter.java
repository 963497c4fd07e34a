/*
 * Reports the revenue of each IronSource impression as an app purchase, one line through
 * AdLogger (the analytics server lies outside this project).
 */
package n0;

import logging.AdLogger;

/**
 * Stateless singleton: reportIrsAppPurchase only writes a debug line through AdLogger, so nothing
 * is logged outside debuggable builds.
 */
public class IrsReporter {
    private static final IrsReporter instance = new IrsReporter();

    public static IrsReporter getInstance() {
        return instance;
    }

    /**
     * Reads the private fields of the nested PurchaseInfo directly; a precision never set prints
     * as "null".
     */
    public void reportIrsAppPurchase(PurchaseInfo info) {
        AdLogger.LogDByDebug("report irsPurchase revenue=" + info.revenue + " platId=" + info.platId
                + " adzCode=" + info.adzCode + " network=" + info.network + " precision=" + info.precisionType);
    }

    /**
     * Revenue, platform id, slot code and network are fixed at construction; only the precision
     * type can be set afterwards, and setting it again replaces it.
     */
    public static class PurchaseInfo {
        private final double revenue;
        private final int platId;
        private final String adzCode;
        private final String network;
        private String precisionType;

        public PurchaseInfo(double revenue, int platId, String adzCode, String network) {
            this.revenue = revenue;
            this.platId = platId;
            this.adzCode = adzCode;
            this.network = network;
        }

        public void setPrecisionTypeStr(String precisionType) {
            this.precisionType = precisionType;
        }
    }
}
