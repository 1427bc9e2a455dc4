package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request rejecting a join request; the id goes in the path.
 */
public class ClanRejectUserJoinParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ClanRejectUserJoinParams(String authorization, int id) {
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
