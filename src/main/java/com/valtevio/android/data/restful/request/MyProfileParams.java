/*
 * Wraps only the authorization value, set once by the constructor, for a request for the caller's
 * profile.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the user's own profile.
 */
public class MyProfileParams {

    private String authorization;

    public MyProfileParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
