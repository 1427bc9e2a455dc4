/*
 * Maps a response listing ReportReasonsInfo entries under "data", next to a numeric status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportReasonsSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ReportReasonsInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<ReportReasonsInfo> getData() {
        return data;
    }

}
