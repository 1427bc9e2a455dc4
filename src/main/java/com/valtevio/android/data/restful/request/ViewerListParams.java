package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for the viewers of the broadcast with this id.
 */
public class ViewerListParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ViewerListParams(String authorization, int id) {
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
