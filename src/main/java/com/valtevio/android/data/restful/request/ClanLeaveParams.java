package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request to leave a clan; the id goes in the path.
 */
public class ClanLeaveParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ClanLeaveParams(String authorization, int id) {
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
