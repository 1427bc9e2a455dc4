/*
 * Gson maps a status code and a list of PkDurationInfo entries from "data"; the list keeps the
 * JSON array's order and is null if the key is absent.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PkDurationInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkDurationSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<PkDurationInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<PkDurationInfo> getData() {
        return data;
    }

}
