/* Stand-in for Chartboost ClickEvent: names the ad of a click. */
package com.chartboost.sdk.events;

public class ClickEvent {
    public ClickEvent(String adId) {
    }
}
