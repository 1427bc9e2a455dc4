/*
 * Pairs the authorization value with a search text for a clan search request; both are set by the
 * constructor and exposed only through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Clan search request; name is sent as the name-or-prefix query.
 */
public class ClanSearchParams {

    private String authorization;

    @JsonProperty("name")
    private String name;

    public ClanSearchParams(String authorization, String name) {
        this.authorization = authorization;
        this.name = name;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getName() {
        return name;
    }
}
