/*
 * Gson maps a status code and the "access_token" string; unlike LoginSuccess, it reads no message,
 * and getAccessToken is null if the token key is absent.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPhoneSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    public Integer getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

}
