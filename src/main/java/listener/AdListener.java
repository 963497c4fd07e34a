/*
 * What every adapter reports to the mediation layer that handed the listener in.
 */
package listener;

public interface AdListener {
    void onReceiveAdSuccess(double price);

    void onReceiveAdFailed(String error);

    void onShowAd();

    void onShowAdError(int code, String message);

    void onClickAd();

    void onCloseAd();
}
