/*
 * Holds the status code and a single GiftInfo from "data", the element type that GiftSuccess maps
 * as a list.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.GiftInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftIDSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private GiftInfo data;

    public Integer getStatus() {
        return status;
    }

    public GiftInfo getData() {
        return data;
    }

}
