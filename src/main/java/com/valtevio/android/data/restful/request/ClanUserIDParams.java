/*
 * Holds the authorization value, a clan id and a page number for a paged member list request, all
 * set once by the constructor.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged request for the users of the clan with this id.
 */
public class ClanUserIDParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("page")
    private int page;

    /**
     * id and page are both ints, so swapping them still compiles.
     */
    public ClanUserIDParams(String authorization, int id, int page) {
        this.authorization = authorization;
        this.id = id;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public int getPage() {
        return page;
    }
}
