/*
 * Gson fills a status code and a CocBattleSummary from "data"; as its import shows, that payload
 * type comes from presentation.model rather than domain.model.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.presentation.model.CocBattleSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CocBattleSummarySuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private CocBattleSummary data;

    public Integer getStatus() {
        return status;
    }

    public CocBattleSummary getData() {
        return data;
    }

}
