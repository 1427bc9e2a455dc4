/*
 * Maps a response whose "data" is a single PrivateBroadcastInfo object rather than a list, next to
 * a numeric status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PrivateBroadcastInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateBroadcastSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private PrivateBroadcastInfo data;

    public Integer getStatus() {
        return status;
    }

    public PrivateBroadcastInfo getData() {
        return data;
    }

}
