/*
 * Wraps only the authorization value, set once by the constructor, for a request for the caller's
 * subscriptions.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the user's subscriptions.
 */
public class MySubscriptionParams {

    private String authorization;

    public MySubscriptionParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
