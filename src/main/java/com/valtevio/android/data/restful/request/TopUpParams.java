/*
 * Wraps only an authorization string, set by the constructor and returned by its single getter.
 */
package com.valtevio.android.data.restful.request;

/**
 * Top-up initiation request.
 */
public class TopUpParams {

    private String authorization;

    public TopUpParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
