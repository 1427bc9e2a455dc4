/*
 * Maps a response with a status and a "data" array of VipPackageInfo entries.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.VipPackageInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VIPPackageSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<VipPackageInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<VipPackageInfo> getData() {
        return data;
    }

}
