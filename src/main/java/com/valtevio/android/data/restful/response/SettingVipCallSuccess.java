/*
 * Maps a response whose "data" array holds VipCallInfo entries, next to a numeric status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.VipCallInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingVipCallSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<VipCallInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<VipCallInfo> getData() {
        return data;
    }

}
