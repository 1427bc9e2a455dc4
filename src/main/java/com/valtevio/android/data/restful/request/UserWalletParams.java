/*
 * Wraps only an authorization string, set by the constructor and returned by its single getter.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the user's wallet.
 */
public class UserWalletParams {

    private String authorization;

    public UserWalletParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
