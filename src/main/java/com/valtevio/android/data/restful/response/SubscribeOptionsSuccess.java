/*
 * Maps a response whose "data" is one SubscribeOptionInfo object, not a list, plus a numeric
 * status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.SubscribeOptionInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeOptionsSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private SubscribeOptionInfo data;

    public Integer getStatus() {
        return status;
    }

    public SubscribeOptionInfo getData() {
        return data;
    }

}
