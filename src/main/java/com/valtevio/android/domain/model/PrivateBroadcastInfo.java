/*
 * Holds a single value, the remaining time Gson reads from the "remaing_time" key; it stays null
 * when that key is missing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateBroadcastInfo {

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
