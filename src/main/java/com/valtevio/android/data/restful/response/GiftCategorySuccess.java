/*
 * Gson maps a status code and a list of GiftCategoryInfo entries from "data", with no pagination;
 * getData is null if the key is missing.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.GiftCategoryInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCategorySuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<GiftCategoryInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<GiftCategoryInfo> getData() {
        return data;
    }

}
