package com.valtevio.android.data.restful.request;

import com.valtevio.android.data.restful.Parameter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sent as query values through mapParameters, so "period" and "page" become query pairs. The
 * authorization goes in the header and is left out of the map.
 */
public class RankBroadcastersListParams extends Parameter {

    @JsonIgnore
    private String authorization;

    @JsonProperty("period")
    private int period;

    @JsonProperty("page")
    private int page;

    public RankBroadcastersListParams(String authorization, int period, int page) {
        this.authorization = authorization;
        this.period = period;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }
}
