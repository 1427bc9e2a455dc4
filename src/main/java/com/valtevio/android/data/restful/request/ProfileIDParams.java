/*
 * Holds an authorization string and an int profile id, both set by the constructor and read back
 * through getters, with no setters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for one profile by id.
 */
public class ProfileIDParams {

    private String authorization;

    /**
     * Jackson reads and writes this field under the key "id"; authorization has no such
     * annotation.
     */
    @JsonProperty("id")
    private int id;

    public ProfileIDParams(String authorization, int id) {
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
