/*
 * Wraps only the authorization value, set once by the constructor, for a gift category request.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the gift categories.
 */
public class GiftCategoryParams {

    private String authorization;

    public GiftCategoryParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
