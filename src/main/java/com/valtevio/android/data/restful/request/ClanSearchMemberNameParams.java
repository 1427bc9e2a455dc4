/*
 * Pairs the authorization value with a clan id and a member name to search for within that clan,
 * all set once by the constructor.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Search of one clan's members by name.
 */
public class ClanSearchMemberNameParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    /**
     * Stored as given; an empty or null name is not rejected here.
     */
    @JsonProperty("name")
    private String name;

    public ClanSearchMemberNameParams(String authorization, int id, String name) {
        this.authorization = authorization;
        this.id = id;
        this.name = name;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
