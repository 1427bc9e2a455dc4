/*
 * Maps a response carrying a numeric status and a "data" array of SplashInfo entries.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.SplashInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SplashSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<SplashInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<SplashInfo> getData() {
        return data;
    }

}
