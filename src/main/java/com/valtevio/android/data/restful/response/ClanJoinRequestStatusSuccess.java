/*
 * Gson maps a status code and a JSON array of MyClanMembership entries from "data".
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.MyClanMembership;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClanJoinRequestStatusSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the body omits "data"; an empty JSON array yields an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<MyClanMembership> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<MyClanMembership> getData() {
        return data;
    }

}
