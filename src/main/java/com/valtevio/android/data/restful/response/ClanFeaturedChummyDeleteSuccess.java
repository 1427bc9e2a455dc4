/*
 * Gson fills a status code and a nested ClanMemberDeleteInfo under "data"; ClanLeaderDeleteSuccess
 * maps the same payload type, so changes to it affect both responses.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.ClanMemberDeleteInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClanFeaturedChummyDeleteSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ClanMemberDeleteInfo data;

    public Integer getStatus() {
        return status;
    }

    public ClanMemberDeleteInfo getData() {
        return data;
    }

}
