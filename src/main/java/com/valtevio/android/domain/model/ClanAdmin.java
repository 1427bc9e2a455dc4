/*
 * Holds one membership row of a clan: its own id, the clan and user ids, a role and status as
 * plain strings, and the nested user; it has only getters, so parsing alone sets it.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A clan membership row (admin or member) with its user, as Gson reads it.
 */
public class ClanAdmin {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("clan_id")
    @Expose
    private Integer clanId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user")
    @Expose
    private ClanUserInfo user;

    public Integer getId() {
        return id;
    }

    public Integer getClanId() {
        return clanId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public ClanUserInfo getUser() {
        return user;
    }
}
