/*
 * Gson target for a status code and a single ClanUserRoleInfo object under "data"; either getter
 * returns null when its key is missing.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClanUserRoleSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ClanUserRoleInfo data;

    public Integer getStatus() {
        return status;
    }

    public ClanUserRoleInfo getData() {
        return data;
    }

}
