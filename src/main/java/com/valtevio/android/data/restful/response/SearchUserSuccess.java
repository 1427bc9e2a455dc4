/*
 * Maps one page of search results: a status, a "data" array of SearchInfo entries and a
 * "pagination" object.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.SearchInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<SearchInfo> data = null;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public Integer getStatus() {
        return status;
    }

    public List<SearchInfo> getData() {
        return data;
    }

    /**
     * Null when the body carries no "pagination" object.
     */
    public Pagination getPagination() {
        return pagination;
    }

}
