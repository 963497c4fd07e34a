/* Stand-in for Mintegral BidListennning: receives the result of a bid request. */
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String msg);

    void onSuccessed(BidResponsed bidResponsed);
}
