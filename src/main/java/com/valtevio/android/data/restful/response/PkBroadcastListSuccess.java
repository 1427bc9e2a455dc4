/*
 * Gson maps a page of StarsListInfo entries, a Pagination object and a status code, the same shape
 * as BroadcasterListSuccess.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkBroadcastListSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<StarsListInfo> data = null;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public Integer getStatus() {
        return status;
    }

    public List<StarsListInfo> getData() {
        return data;
    }

    /**
     * Null when the body omits "pagination", so paging code must check it before reading page
     * details.
     */
    public Pagination getPagination() {
        return pagination;
    }

}
