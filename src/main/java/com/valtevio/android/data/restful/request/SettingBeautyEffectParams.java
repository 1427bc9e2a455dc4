/*
 * Wraps only an authorization string, set by the constructor and read through getAuthorization.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the beauty effect setting.
 */
public class SettingBeautyEffectParams {

    private String authorization;

    public SettingBeautyEffectParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
