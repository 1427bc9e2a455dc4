/*
 * Gson maps a status code and the MySubscriptionInfo entries from the "data" array, with no
 * pagination; getData is null if "data" is missing.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.MySubscriptionInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MySubscriptionSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<MySubscriptionInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<MySubscriptionInfo> getData() {
        return data;
    }

}
