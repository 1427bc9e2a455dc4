/*
 * Wraps only an authorization string, set by the constructor and returned by its single getter.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the gift level setting.
 */
public class SettingGiftLevelsParams {

    private String authorization;

    public SettingGiftLevelsParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
