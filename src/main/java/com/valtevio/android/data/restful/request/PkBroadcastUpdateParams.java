/*
 * Pairs the authorization value with the id of the PK challenge to update; both are fixed by the
 * constructor, as no setters exist.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PK challenge update request; the id goes in the path.
 */
public class PkBroadcastUpdateParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public PkBroadcastUpdateParams(String authorization, int id) {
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
