package com.valtevio.android.data.restful.request;

/**
 * Built empty and filled through setAuthorization; no other value is sent.
 */
public class CompleteTutorialParam {

    private String authorization;

    public CompleteTutorialParam() {
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
