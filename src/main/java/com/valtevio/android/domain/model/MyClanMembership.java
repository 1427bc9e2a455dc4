package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A join request or membership of the signed-in user; status is "Pending" or "Approved".
 */
public class MyClanMembership {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("clan_id")
    @Expose
    private Integer clanId;
    @SerializedName("status")
    @Expose
    private String status;

    public Integer getId() {
        return id;
    }

    public Integer getClanId() {
        return clanId;
    }

    public String getStatus() {
        return status;
    }
}
