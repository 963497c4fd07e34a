/* Stand-in for ironSource ImpressionData: holds the instance, network, revenue and precision of an impression. */
package com.ironsource.mediationsdk.impressionData;

/**
 * Carries only instance id, network, revenue and precision, far fewer fields than ironSource's
 * class.
 */
public class ImpressionData {
    private final String instanceId;
    private final String adNetwork;
    private final double revenue;
    private final String precision;

    public ImpressionData(String instanceId, String adNetwork, double revenue, String precision) {
        this.instanceId = instanceId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.precision = precision;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }

    @Override
    public String toString() {
        return "ImpressionData{" + instanceId + ", " + adNetwork + ", " + revenue + ", " + precision + "}";
    }
}
