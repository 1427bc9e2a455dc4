/*
 * Pairs the authorization value with the id of the clan to delete; both are set by the constructor
 * and never change afterwards, as there are no setters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Clan deletion request carrying the clan id.
 */
public class ClanDeleteParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    public ClanDeleteParams(String authorization, int id) {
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
