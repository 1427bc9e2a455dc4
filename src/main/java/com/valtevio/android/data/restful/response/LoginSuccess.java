/*
 * Gson maps a status code, a message and the "access_token" string; @SerializedName ties the
 * camel-case field to that key, so the field can be renamed without changing the JSON mapping.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }

}
