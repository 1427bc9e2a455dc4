package com.valtevio.android.data.restful.request;

/**
 * Gift list request. The service call sends no authorization, so the value is only stored.
 */
public class GiftParams {

    private String authorization;

    public GiftParams(String authorization) {
        this.authorization = authorization;
    }
}
