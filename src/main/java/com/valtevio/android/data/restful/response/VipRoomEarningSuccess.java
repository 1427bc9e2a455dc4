/*
 * Maps a response carrying a numeric status and one VipRoomEarningInfo object under "data".
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.VipRoomEarningInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VipRoomEarningSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private VipRoomEarningInfo data;

    public Integer getStatus() {
        return status;
    }

    public VipRoomEarningInfo getData() {
        return data;
    }

}
