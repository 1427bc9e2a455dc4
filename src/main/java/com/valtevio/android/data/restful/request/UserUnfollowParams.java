package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unfollow request. The id goes in the path; chumsID is kept for the local friend list.
 */
public class UserUnfollowParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("chums_id")
    private String chumsID;

    public UserUnfollowParams(String authorization, int id, String chumsID) {
        this.authorization = authorization;
        this.id = id;
        this.chumsID = chumsID;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getChumsID() {
        return chumsID;
    }
}
