/* Stand-in for AppLovin MaxAd: holds the network, placement and revenue of a fill. */
package com.applovin.mediation;

public class MaxAd {
    private final String networkName;
    private final String networkPlacement;
    private final double revenue;

    public MaxAd(String networkName, String networkPlacement, double revenue) {
        this.networkName = networkName;
        this.networkPlacement = networkPlacement;
        this.revenue = revenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }

    public double getRevenue() {
        return revenue;
    }
}
