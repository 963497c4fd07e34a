/* Stand-in for InMobi AdMetaInfo: holds the creative id of a loaded ad. */
package com.inmobi.ads;

public class AdMetaInfo {
    private final String creativeId;

    public AdMetaInfo(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeID() {
        return creativeId;
    }
}
