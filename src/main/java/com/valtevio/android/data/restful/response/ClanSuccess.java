/*
 * Gson maps one page of ClanInfo entries from "data", the paging details from "pagination" and a
 * status code.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.Pagination;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClanSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ClanInfo> data = null;
    /**
     * Null when the body has no "pagination" key, which a caller paging through results has to
     * handle.
     */
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public Integer getStatus() {
        return status;
    }

    public List<ClanInfo> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

}
