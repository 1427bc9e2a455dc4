package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The head of a clan with the head's user, as Gson reads it.
 */
public class ClanHead {
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user")
    @Expose
    private MyClanUserInfo myClanUserInfo;

    public Integer getUserId() {
        return userId;
    }

    public MyClanUserInfo getMyClanUserInfo() {
        return myClanUserInfo;
    }
}
