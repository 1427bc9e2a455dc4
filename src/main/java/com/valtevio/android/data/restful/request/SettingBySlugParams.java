/*
 * Holds an authorization string and a setting slug, both set by the constructor and returned by
 * getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for one setting by its slug.
 */
public class SettingBySlugParams {

    private String authorization;

    /**
     * Jackson uses the key "slug" for this field; the value is not checked for null or empty.
     */
    @JsonProperty("slug")
    private String slug;

    public SettingBySlugParams(String authorization, String slug) {
        this.authorization = authorization;
        this.slug = slug;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getSlug() {
        return slug;
    }
}
