/*
 * Holds the authorization value, a list type and a page number for a paged broadcaster list
 * request; all three are set once by the constructor and only read afterwards.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged broadcaster list request; type is a String, sent as given.
 */
public class BroadcasterListParams {

    private String authorization;

    @JsonProperty("type")
    private String type;

    /**
     * Passed through unchanged, with no range check, so zero or negative pages are stored as
     * given.
     */
    @JsonProperty("page")
    private int page;

    public BroadcasterListParams(String authorization, String type, int page) {
        this.authorization = authorization;
        this.type = type;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getType() {
        return type;
    }

    public int getPage() {
        return page;
    }
}
