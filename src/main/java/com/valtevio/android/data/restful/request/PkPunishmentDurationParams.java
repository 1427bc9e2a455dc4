/*
 * Pairs the authorization value with a page number for a paged list of PK punishment durations;
 * the page is stored without a range check.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged request for the PK punishment durations.
 */
public class PkPunishmentDurationParams {

    private String authorization;

    @JsonProperty("page")
    private int page;

    public PkPunishmentDurationParams(String authorization, int page) {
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
