/* Stand-in for Chartboost ClickError: reports a failed click. */
package com.chartboost.sdk.events;

public class ClickError {
    public ClickError(String message) {
    }
}
