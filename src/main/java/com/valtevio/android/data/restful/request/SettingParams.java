package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Settings request. Each constructor sets only its own values; a missing name stays null
 * and a missing page stays 0.
 */
public class SettingParams {

    private String authorization;

    @JsonProperty("name")
    private String name;

    @JsonProperty("page")
    private int page;

    public SettingParams(String authorization) {
        this.authorization = authorization;
    }

    public SettingParams(String authorization, String name) {
        this.authorization = authorization;
        this.name = name;
    }

    public SettingParams(String authorization, int page) {
        this.authorization = authorization;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        return page;
    }
}
