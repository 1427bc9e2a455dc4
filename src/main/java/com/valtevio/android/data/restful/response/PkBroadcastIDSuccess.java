/*
 * Holds a status code and a single PkBroadcastInfo from "data"; both are set by Gson reflection,
 * since the class has no setters or constructor.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PkBroadcastIDSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private PkBroadcastInfo data;

    public Integer getStatus() {
        return status;
    }

    public PkBroadcastInfo getData() {
        return data;
    }

}
