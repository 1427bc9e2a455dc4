package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for the pending join requests of the clan with this id.
 */
public class ClanPendingUserJoinParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ClanPendingUserJoinParams(String authorization, int id) {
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
