/* Stand-in for Mintegral MBridgeIds: names the placement and unit of an ad. */
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "MBridgeIds{" + placementId + ", " + unitId + "}";
    }
}
