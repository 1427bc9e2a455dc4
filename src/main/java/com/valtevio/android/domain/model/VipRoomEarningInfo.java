/*
 * Wraps one Integer that Gson reads from the key remaing_time, spelled exactly so; if the key is
 * absent the field stays null and unboxing it throws.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VipRoomEarningInfo {

    @SerializedName("remaing_time")
    @Expose
    private Integer remaingTime;

    public Integer getRemaingTime() {
        return remaingTime;
    }

    public void setRemaingTime(Integer remaingTime) {
        this.remaingTime = remaingTime;
    }

}
