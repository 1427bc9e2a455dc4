/*
 * Pairs the authorization value with a page number for a paged PK duration list; the page is
 * stored without a range check.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged request for the PK durations.
 */
public class PkDurationParams {

    private String authorization;

    @JsonProperty("page")
    private int page;

    public PkDurationParams(String authorization, int page) {
        this.authorization = authorization;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getPage() {
        return page;
    }
}
