/*
 * Carries the authorization value and a new clan's name, prefix and image for a creation request,
 * each set once by the constructor and read through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Clan creation request. image is the encoded picture as a String.
 */
public class ClanCreateParams {

    private String authorization;

    @JsonProperty("name")
    private String name;

    @JsonProperty("prefix")
    private String prefix;

    @JsonProperty("image")
    private String image;

    /**
     * All four arguments are Strings stored unchecked, so null or empty values pass through and
     * swapped arguments still compile.
     */
    public ClanCreateParams(String authorization, String name, String prefix, String image) {
        this.authorization = authorization;
        this.name = name;
        this.prefix = prefix;
        this.image = image;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getImage() {
        return image;
    }
}
