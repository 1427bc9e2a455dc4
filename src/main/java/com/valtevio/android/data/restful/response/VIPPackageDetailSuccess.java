/*
 * Maps a response with one VipPackageInfo object under "data"; VIPPackageSuccess reads the same
 * type as a list.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.VipPackageInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VIPPackageDetailSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private VipPackageInfo data;

    public Integer getStatus() {
        return status;
    }

    public VipPackageInfo getData() {
        return data;
    }

}
