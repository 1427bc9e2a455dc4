package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The challenger's broadcast of a PK record.
 */
public class ChallengerBroadcast {
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
