/*
 * Holds two nullable Integer values that Gson maps from the "minute" and "total" JSON keys; a
 * missing key leaves its field null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyQuestData {

    @SerializedName("minute")
    @Expose
    private Integer minute;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
