/*
 * Holds a status code and a LiveSummary from "data"; that type is imported from
 * presentation.model, so this data-layer class depends on that package.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.presentation.model.LiveSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveSummarySuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private LiveSummary data;

    public Integer getStatus() {
        return status;
    }

    public LiveSummary getData() {
        return data;
    }

}
