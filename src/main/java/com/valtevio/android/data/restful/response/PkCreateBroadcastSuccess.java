/*
 * Holds a status code and one PkCreateBroadcastInfo object from "data"; each getter returns null
 * when Gson found no matching key.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PkCreateBroadcastInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PkCreateBroadcastSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private PkCreateBroadcastInfo data;

    public Integer getStatus() {
        return status;
    }

    public PkCreateBroadcastInfo getData() {
        return data;
    }

}
