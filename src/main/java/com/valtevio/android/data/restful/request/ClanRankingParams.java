/*
 * Holds the ranking period selector for a clan ranking request with the authorization value;
 * period is serialized under its own name.
 */
package com.valtevio.android.data.restful.request;

import com.valtevio.android.data.restful.Parameter;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClanRankingParams extends Parameter{

    private String authorization;

    /**
     * Plain int with no range check here, so whatever code the caller passes is sent unchanged.
     */
    @JsonProperty("period")
    private int period;

    public ClanRankingParams(String authorization, int period) {
        this.authorization = authorization;
        this.period = period;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

}
