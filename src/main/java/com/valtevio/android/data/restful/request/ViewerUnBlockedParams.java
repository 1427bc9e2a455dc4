/*
 * Holds an authorization string and the int id of the user to unblock, both fixed at construction
 * and read through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Viewer unblock request.
 */
public class ViewerUnBlockedParams {

    private String authorization;

    /**
     * Jackson uses the key "user_id", the same key ViewerBlockedParams uses for the user being
     * blocked.
     */
    @JsonProperty("user_id")
    private int user_id;

    public ViewerUnBlockedParams(String authorization, int user_id) {
        this.authorization = authorization;
        this.user_id = user_id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getUser_id() {
        return user_id;
    }
}
