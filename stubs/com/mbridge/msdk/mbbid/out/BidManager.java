/* Stand-in for Mintegral BidManager: bids later and remembers the tokens it issued. */
package com.mbridge.msdk.mbbid.out;

import adnetwork.Fill;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Issued tokens go into a shared static set, so MBBannerView.loadFromBid accepts only them.
 */
public class BidManager {
    private static final Set<String> ISSUED = Collections.synchronizedSet(new HashSet<>());
    private final BannerBidRequestParams params;
    private BidListennning listener;

    public BidManager(BannerBidRequestParams params) {
        this.params = params;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        Fill.post(() -> {
            String unitId = params.getUnitId();
            if (unitId == null || unitId.isEmpty() || Fill.noFill) {
                listener.onFailed("no fill");
                return;
            }
            String token = UUID.randomUUID().toString();
            ISSUED.add(token);
            listener.onSuccessed(new BidResponsed(token, String.valueOf(Fill.price * 1000)));
        });
    }

    public static boolean isIssued(String token) {
        return ISSUED.contains(token);
    }
}
