/* Stand-in for Mintegral BidResponsed: holds a bid token and price and records the win or loss notice. */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private final String bidToken;
    private final String price;
    public String notice;

    public BidResponsed(String bidToken, String price) {
        this.bidToken = bidToken;
        this.price = price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getPrice() {
        return price;
    }

    public void sendWinNotice(Context context) {
        notice = "win";
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        notice = "loss:" + code.getCurrentCode();
    }
}
