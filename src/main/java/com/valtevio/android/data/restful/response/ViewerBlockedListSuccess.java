/*
 * Maps one page of blocked viewers: a status, a "data" array of BlockViewerList entries and a
 * "pagination" object.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.BlockViewerList;
import com.valtevio.android.domain.model.Pagination;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewerBlockedListSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<BlockViewerList> data = null;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public Integer getStatus() {
        return status;
    }

    public List<BlockViewerList> getData() {
        return data;
    }

    /**
     * Null when the body has no "pagination".
     */
    public Pagination getPagination() {
        return pagination;
    }

}
