/* Stand-in for Mintegral BannerBidRequestParams: describes the banner unit a bid is for. */
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    private final String unitId;

    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
