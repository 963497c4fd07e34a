/* Stand-in for Vungle VungleError: holds an error message. */
package com.vungle.ads;

public class VungleError {
    private final String message;

    public VungleError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
