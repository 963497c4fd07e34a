/* Stand-in for Chartboost CacheEvent: names the location of a cache result. */
package com.chartboost.sdk.events;

public class CacheEvent {
    public CacheEvent(String location) {
    }
}
