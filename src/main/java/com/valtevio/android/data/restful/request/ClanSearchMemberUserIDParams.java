package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Search of one clan's members by user id. The Java field userID maps to "user_id".
 */
public class ClanSearchMemberUserIDParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("user_id")
    private int userID;

    public ClanSearchMemberUserIDParams(String authorization, int id, int userID) {
        this.authorization = authorization;
        this.id = id;
        this.userID = userID;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public int getUserID() {
        return userID;
    }
}
