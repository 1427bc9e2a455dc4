/*
 * Gson fills a status code and a nested BroadcastInfo from the "status" and "data" keys; both are
 * object types, so either may be null.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.BroadcastInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private BroadcastInfo data;

    public Integer getStatus() {
        return status;
    }

    public BroadcastInfo getData() {
        return data;
    }

}
