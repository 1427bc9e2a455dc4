/*
 * Maps a settings response that carries both a boolean "success" flag and a numeric "status", with
 * a "data" array of SettingInfo.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.SettingInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingBySlugSuccess {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<SettingInfo> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Null if "data" is missing.
     */
    public List<SettingInfo> getData() {
        return data;
    }

}
