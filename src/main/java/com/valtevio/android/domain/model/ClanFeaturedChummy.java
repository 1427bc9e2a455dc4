package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A featured member of a clan with its user, as Gson reads it.
 */
public class ClanFeaturedChummy {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user")
    @Expose
    private ClanUserInfo user;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public ClanUserInfo getUser() {
        return user;
    }
}
