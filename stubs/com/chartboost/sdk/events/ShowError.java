/* Stand-in for Chartboost ShowError: reports why a show failed. */
package com.chartboost.sdk.events;

public class ShowError {
    private final String message;

    public ShowError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
