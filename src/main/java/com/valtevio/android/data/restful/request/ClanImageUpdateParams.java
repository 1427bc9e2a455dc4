package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Clan image update: the id goes in the path, the encoded image in the body.
 */
public class ClanImageUpdateParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("image")
    private String image;

    public ClanImageUpdateParams(String authorization, int id, String image) {
        this.authorization = authorization;
        this.id = id;
        this.image = image;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
