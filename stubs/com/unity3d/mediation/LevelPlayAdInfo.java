/* Stand-in for LevelPlay LevelPlayAdInfo: describes a loaded banner's unit, network and revenue. */
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private final String adUnitId;
    private final String adNetwork;
    private final double revenue;

    public LevelPlayAdInfo(String adUnitId, String adNetwork, double revenue) {
        this.adUnitId = adUnitId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    /**
     * Fixed here, whatever ad is loaded.
     */
    public String getAdFormat() {
        return "BANNER";
    }

    /**
     * Returns the network name, and getInstanceId below returns the ad unit id.
     */
    public String getInstanceName() {
        return adNetwork;
    }

    public String getInstanceId() {
        return adUnitId;
    }

    public double getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return "LevelPlayAdInfo{" + adNetwork + ", " + revenue + "}";
    }
}
