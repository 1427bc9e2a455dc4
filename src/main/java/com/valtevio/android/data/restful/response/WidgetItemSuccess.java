/*
 * Maps a response with a boolean "success" flag, a numeric status and one WidgetItemInfo object
 * under "data".
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.WidgetItemInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WidgetItemSuccess {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private WidgetItemInfo data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getStatus() {
        return status;
    }

    public WidgetItemInfo getData() {
        return data;
    }

}
