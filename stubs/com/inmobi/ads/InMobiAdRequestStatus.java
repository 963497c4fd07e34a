/* Stand-in for InMobi InMobiAdRequestStatus: holds a status code and message. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String statusCode;
    private final String message;

    public InMobiAdRequestStatus(String statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
