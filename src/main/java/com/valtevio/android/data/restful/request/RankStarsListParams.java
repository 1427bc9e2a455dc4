package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged star ranking over a period; used for both the pop and the rock star lists.
 */
public class RankStarsListParams {

    private String authorization;

    @JsonProperty("period")
    private int period;

    @JsonProperty("page")
    private int page;

    public RankStarsListParams(String authorization, int period, int page) {
        this.authorization = authorization;
        this.period = period;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getPeriod() {
        return period;
    }

    public int getPage() {
        return page;
    }
}
