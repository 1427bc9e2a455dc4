/*
 * Gson maps a status code and a list of MyClanUser entries from "data"; the list is null if that
 * key is absent.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.MyClanUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClanSearchMyClanSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<MyClanUser> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<MyClanUser> getData() {
        return data;
    }

}
