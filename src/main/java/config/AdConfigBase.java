/*
 * One ad platform's settings for a slot, as the mediation layer hands them to an adapter.
 */
package config;

import gson.config.bean.local.VirIds;

import java.util.List;

public class AdConfigBase {
    public int platId;
    /** Comma separated ids, in the order each adapter reads them. */
    public String adIdVals;
    public String adzCode;
    public int adzType;
    /** Virtual ids of the child networks that fill through this platform. */
    public List<VirIds> admobPlatVirIds;
    public double floorPrice;
}
