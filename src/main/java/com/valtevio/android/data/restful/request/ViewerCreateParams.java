package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request saving the user as a viewer of the broadcast with this id.
 */
public class ViewerCreateParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ViewerCreateParams(String authorization, int id) {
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
