package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request removing a user from a clan: the clan id goes in the path, user_id in the body.
 */
public class ClanRemoveUserParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("user_id")
    private int user_id;

    public ClanRemoveUserParams(String authorization, int id, int user_id) {
        this.authorization = authorization;
        this.id = id;
        this.user_id = user_id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }
}
