/* Stand-in for Chartboost DismissEvent: names the ad that was dismissed. */
package com.chartboost.sdk.events;

public class DismissEvent {
    public DismissEvent(String adId) {
    }
}
