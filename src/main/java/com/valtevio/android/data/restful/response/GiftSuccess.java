/*
 * Gson maps a status code and an array of GiftInfo entries from "data", the same type
 * GiftIDSuccess reads as one object; there is no pagination key.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.GiftInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<GiftInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<GiftInfo> getData() {
        return data;
    }

}
