/*
 * Gson maps a status code and a list of ClanAdmin entries from the "data" array, without
 * pagination; getData returns null if "data" is missing.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ClanAdmin;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClanPendingJoinUserSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ClanAdmin> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<ClanAdmin> getData() {
        return data;
    }

}
