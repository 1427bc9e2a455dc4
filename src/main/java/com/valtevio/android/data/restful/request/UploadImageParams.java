/*
 * Holds an authorization string, an image string and a type string, all set by the constructor and
 * returned by getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Image upload request; type is a String such as "1" or "2".
 */
public class UploadImageParams {

    private String authorization;

    /**
     * The image is kept as a String, not as bytes or a file, and its encoding is not checked.
     */
    @JsonProperty("image")
    private String image;

    @JsonProperty("type")
    private String type;

    /**
     * Both image and type are Strings, so passing them in the wrong order compiles.
     */
    public UploadImageParams(String authorization, String image, String type) {
        this.authorization = authorization;
        this.image = image;
        this.type = type;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
