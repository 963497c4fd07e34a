/* Stand-in for Chartboost ShowEvent: names the ad being shown. */
package com.chartboost.sdk.events;

public class ShowEvent {
    private final String adId;

    public ShowEvent(String adId) {
        this.adId = adId;
    }

    public String getAdID() {
        return adId;
    }
}
