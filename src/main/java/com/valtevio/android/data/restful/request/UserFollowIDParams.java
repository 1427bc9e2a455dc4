/*
 * Holds authorization plus three ints (list type, user id and page) for a paged list belonging to
 * one user, all set at construction and exposed through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged follow list of one user; type selects the list.
 */
public class UserFollowIDParams {

    private String authorization;

    /**
     * No constants define which values are valid; the int is stored and sent under "type" as
     * given.
     */
    @JsonProperty("type")
    private int type;

    @JsonProperty("user_id")
    private int user_id;

    @JsonProperty("page")
    private int page;

    /**
     * The ints are positional in the order type, user_id, page; a swap between any two of them
     * still compiles.
     */
    public UserFollowIDParams(String authorization, int type, int user_id, int page) {
        this.authorization = authorization;
        this.type = type;
        this.user_id = user_id;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getPage() {
        return page;
    }
}
