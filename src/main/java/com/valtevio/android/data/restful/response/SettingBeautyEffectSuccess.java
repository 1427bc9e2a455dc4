/*
 * Maps a settings response whose "data" array holds BeautyEffectInfo entries, plus a numeric
 * status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingBeautyEffectSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<BeautyEffectInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself, not a copy; null when "data" was absent.
     */
    public List<BeautyEffectInfo> getData() {
        return data;
    }

}
