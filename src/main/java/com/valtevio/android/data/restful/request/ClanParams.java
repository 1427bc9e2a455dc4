package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged clan list request. name and prefix are stored but have no getters; only page and
 * status reach the service.
 */
public class ClanParams {

    private String authorization;

    @JsonProperty("name")
    private String name;

    @JsonProperty("prefix")
    private String prefix;

    @JsonProperty("status")
    private int status;

    @JsonProperty("page")
    private int page;

    public ClanParams(String authorization, String name, String prefix, int status, int page) {
        this.authorization = authorization;
        this.name = name;
        this.prefix = prefix;
        this.status = status;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getStatus() {
        return status;
    }

    public int getPage() {
        return page;
    }
}
