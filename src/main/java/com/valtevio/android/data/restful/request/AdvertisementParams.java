package com.valtevio.android.data.restful.request;

/**
 * Request for the advertisement list; it carries only the authorization value.
 */
public class AdvertisementParams {

    private String authorization;

    public AdvertisementParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
