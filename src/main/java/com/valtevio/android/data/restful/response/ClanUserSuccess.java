/*
 * Holds the status code and one MyClan object mapped from "data"; there are no setters, so Gson
 * reflection fills both fields.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.MyClan;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClanUserSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private MyClan data;

    public Integer getStatus() {
        return status;
    }

    public MyClan getData() {
        return data;
    }

}
