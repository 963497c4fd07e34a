/*
 * What an interstitial adapter reports, video stages included.
 */
package listener;

public interface AdListenerInterstitial extends AdListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String reward);

    void onCloseVideoAd();

    void onTimeOutShowNewEvent(int code);
}
