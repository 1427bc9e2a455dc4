/*
 * Gson maps a response with a status code, a message and a nested BroadcastEndedInfo object onto
 * these private fields, which have no setters.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastUpdateSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BroadcastEndedInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the body has no "data" key.
     */
    public BroadcastEndedInfo getData() {
        return data;
    }

}
