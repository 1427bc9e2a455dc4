/*
 * Holds one paged viewer-list response as Gson maps it: a success flag, a status code, the entries
 * under the "data" key and a pagination object, each read and replaced through its own getter and
 * setter.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.ViewerList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewerListSuccess {

    /**
     * Boxed Boolean and Integer can hold null, so callers may get null here rather than false or
     * zero.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Starts as null, so getViewerLists can return null until a list is assigned.
     */
    @SerializedName("data")
    @Expose
    private List<ViewerList> viewerLists = null;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<ViewerList> getViewerLists() {
        return viewerLists;
    }

    public void setViewerLists(List<ViewerList> viewerLists) {
        this.viewerLists = viewerLists;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

}
