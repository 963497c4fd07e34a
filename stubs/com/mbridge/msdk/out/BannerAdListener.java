/* Stand-in for Mintegral BannerAdListener: receives banner lifecycle events. */
package com.mbridge.msdk.out;

/**
 * MBBannerView uses only load, impression and click.
 */
public interface BannerAdListener {
    void onLeaveApp(MBridgeIds ids);

    void showFullScreen(MBridgeIds ids);

    void closeFullScreen(MBridgeIds ids);

    void onCloseBanner(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String msg);

    void onClick(MBridgeIds ids);

    void onLoadSuccessed(MBridgeIds ids);

    void onLogImpression(MBridgeIds ids);
}
