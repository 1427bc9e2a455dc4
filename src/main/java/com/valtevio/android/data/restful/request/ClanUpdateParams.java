/*
 * Carries the authorization value, a clan id and the new name and prefix for an update request,
 * each fixed by the constructor and read through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Clan update request: the id and the new name and prefix.
 */
public class ClanUpdateParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("prefix")
    private String prefix;

    /**
     * name and prefix are both Strings, so passing them in swapped order still compiles.
     */
    public ClanUpdateParams(String authorization, int id, String name, String prefix) {
        this.authorization = authorization;
        this.id = id;
        this.name = name;
        this.prefix = prefix;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }
}
