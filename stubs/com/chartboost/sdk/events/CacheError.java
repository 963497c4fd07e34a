/* Stand-in for Chartboost CacheError: wraps the exception of a failed cache. */
package com.chartboost.sdk.events;

public class CacheError {
    private final Exception exception;

    public CacheError(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
