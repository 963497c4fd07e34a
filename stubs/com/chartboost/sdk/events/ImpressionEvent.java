/* Stand-in for Chartboost ImpressionEvent: names the ad that recorded an impression. */
package com.chartboost.sdk.events;

public class ImpressionEvent {
    public ImpressionEvent(String adId) {
    }
}
