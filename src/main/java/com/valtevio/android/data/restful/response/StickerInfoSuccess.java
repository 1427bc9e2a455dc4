/*
 * Maps a response carrying a status and a "data" array of StickerInfo entries.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.StickerInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerInfoSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<StickerInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<StickerInfo> getData() {
        return data;
    }

}
