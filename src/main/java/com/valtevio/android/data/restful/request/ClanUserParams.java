/*
 * Wraps only the authorization value, set once by the constructor, for a request about the
 * caller's clan.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the user's own clan.
 */
public class ClanUserParams {

    private String authorization;

    public ClanUserParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
