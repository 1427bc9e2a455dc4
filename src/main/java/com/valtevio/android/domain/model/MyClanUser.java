package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member found by a search inside the user's clan.
 */
public class MyClanUser {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user")
    @Expose
    private MyClanUserInfo myClanUserInfo;

    public String getStatus() {
        return status;
    }

    public MyClanUserInfo getMyClanUserInfo() {
        return myClanUserInfo;
    }
}
