/*
 * Wraps only an authorization string, set by the constructor and returned by its single getter.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the VIP packages.
 */
public class VIPPackageParams {

    private String authorization;

    public VIPPackageParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
