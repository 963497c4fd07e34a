/*
 * The parameters of one bid request; the caller that sends it reads them from getParams.
 */
package bidding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each setter returns this so calls can be chained, and the LinkedHashMap keeps the keys in the
 * order they were first set.
 */
public class BidRequestBuilder {
    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Returns the live map rather than a copy, so changes made through it or by later setter calls
     * show up in what the caller reads.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Setting a key a second time replaces its value but keeps the position where it was first
     * inserted.
     */
    private BidRequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public BidRequestBuilder setAppId(String appId) {
        return put("appId", appId);
    }

    public BidRequestBuilder setPlacementId(String placementId) {
        return put("placementId", placementId);
    }

    public BidRequestBuilder setPlatId(String platId) {
        return put("platId", platId);
    }

    public BidRequestBuilder setAdzTag(String adzTag) {
        return put("adzTag", adzTag);
    }

    public BidRequestBuilder setInstl(int instl) {
        return put("instl", instl);
    }

    public BidRequestBuilder setToken(String token) {
        return put("token", token);
    }

    public BidRequestBuilder setMaterialType(int materialType) {
        return put("materialType", materialType);
    }

    public BidRequestBuilder setzKey(String zKey) {
        return put("zKey", zKey);
    }

    public BidRequestBuilder setAdzType(int adzType) {
        return put("adzType", adzType);
    }
}
