package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request removing a clan leader; the id goes in the path.
 */
public class ClanLeaderDeleteParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ClanLeaderDeleteParams(String authorization, int id) {
        this.authorization = authorization;
        this.id = id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }
}
