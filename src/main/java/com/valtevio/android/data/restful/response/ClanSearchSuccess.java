/*
 * Holds a status code and the ClanSearchInfo entries from the "data" array, with no pagination; a
 * missing "data" key leaves the list null.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ClanSearchInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClanSearchSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ClanSearchInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<ClanSearchInfo> getData() {
        return data;
    }

}
