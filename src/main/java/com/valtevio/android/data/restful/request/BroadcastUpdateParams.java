package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request to update a broadcast. status is a String such as "2", not an int.
 */
public class BroadcastUpdateParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("status")
    private String status;

    public BroadcastUpdateParams(String authorization, int id, String status) {
        this.authorization = authorization;
        this.id = id;
        this.status = status;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
