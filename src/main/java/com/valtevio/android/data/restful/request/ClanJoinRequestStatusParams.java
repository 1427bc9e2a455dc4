package com.valtevio.android.data.restful.request;

/**
 * Request for the status of the user's clan membership request.
 */
public class ClanJoinRequestStatusParams {

    private String authorization;

    public ClanJoinRequestStatusParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
