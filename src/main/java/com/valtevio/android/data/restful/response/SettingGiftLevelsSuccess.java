/*
 * Maps a response listing GiftLevelsInfo entries under "data" with a numeric status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.GiftLevelsInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingGiftLevelsSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<GiftLevelsInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<GiftLevelsInfo> getData() {
        return data;
    }

}
