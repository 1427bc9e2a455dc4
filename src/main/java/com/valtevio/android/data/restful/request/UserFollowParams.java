package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Follow request. follow_user_id is sent to the server; chumsID is kept for the local friend
 * list.
 */
public class UserFollowParams {

    private String authorization;

    @JsonProperty("follow_user_id")
    private String follow_user_id;

    @JsonProperty("chums_id")
    private String chumsID;

    public UserFollowParams(String authorization, String follow_user_id, String chumsID) {
        this.authorization = authorization;
        this.follow_user_id = follow_user_id;
        this.chumsID = chumsID;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getFollow_user_id() {
        return follow_user_id;
    }

    public String getChumsID() {
        return chumsID;
    }
}
