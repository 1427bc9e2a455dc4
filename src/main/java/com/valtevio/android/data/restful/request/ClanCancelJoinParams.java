package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request cancelling a clan join request; the id goes in the path.
 */
public class ClanCancelJoinParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ClanCancelJoinParams(String authorization, int id) {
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
