/*
 * Maps a response of a numeric status and a "message" string, the same shape as ReportSuccess.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when "status" is absent from the body.
     */
    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
