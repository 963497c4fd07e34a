/*
 * Finds the placement under which a child network's fill in an IronSource unit is reported: the
 * virtual id configured for that network, else the unit id itself. The virtual ids seen for each
 * unit are kept for getIrsVirIdsByUnitid.
 */
package n0;

import config.AdConfigBase;
import gson.config.bean.local.VirIds;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdReportManager {
    private static final AdReportManager instance = new AdReportManager();
    private final Map<String, List<VirIds>> virIdsByUnit = new ConcurrentHashMap<>();

    public static AdReportManager getInstance() {
        return instance;
    }

    public String getIrsBiddingReportPid(String network, String instanceId, AdConfigBase config, String unitId) {
        List<VirIds> virIds = config.admobPlatVirIds;
        if (virIds != null) {
            virIdsByUnit.put(unitId, virIds);
            for (VirIds vid : virIds) {
                if (vid.adzPlat != null && vid.adzPlat.equalsIgnoreCase(network)) {
                    return vid.virId;
                }
            }
        }
        return unitId;
    }

    public VirIds getIrsVirIdsByUnitid(String pid, String unitId) {
        List<VirIds> virIds = virIdsByUnit.get(unitId);
        if (virIds != null) {
            for (VirIds vid : virIds) {
                if (vid.virId != null && vid.virId.equals(pid)) {
                    return vid;
                }
            }
        }
        return null;
    }
}
