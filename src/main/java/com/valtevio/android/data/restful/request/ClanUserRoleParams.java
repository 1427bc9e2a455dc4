package com.valtevio.android.data.restful.request;

/**
 * Request for the user's role in a clan.
 */
public class ClanUserRoleParams {

    private String authorization;

    public ClanUserRoleParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
