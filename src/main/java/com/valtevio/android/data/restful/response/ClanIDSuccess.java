/*
 * Gson maps the status code and a single ClanMemberInfo object from "data"; getData hands back the
 * object Gson built, not a copy.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ClanMemberInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClanIDSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ClanMemberInfo data;

    public Integer getStatus() {
        return status;
    }

    public ClanMemberInfo getData() {
        return data;
    }

}
