/*
 * Maps a response listing StickerCategoryInfo entries under "data", with a numeric status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerCategorySuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<StickerCategoryInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<StickerCategoryInfo> getData() {
        return data;
    }

}
