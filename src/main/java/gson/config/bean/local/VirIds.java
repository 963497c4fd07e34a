/*
 * A virtual id under which a child network's fill is reported: platformId and adzPlat name the
 * child network, virId is its placement, and bidding is 1 for a bidding placement.
 */
package gson.config.bean.local;

public class VirIds {
    public int platformId;
    public String adzPlat;
    public String virId;
    public int bidding;

    public int getPlatformId() {
        return platformId;
    }

    public String getAdzPlat() {
        return adzPlat;
    }

    public String getVirId() {
        return virId;
    }

    public int getBidding() {
        return bidding;
    }
}
