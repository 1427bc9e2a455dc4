package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The VIP-call setting, whose value holds price, time limit and levels.
 */
public class VipCallInfo {
    @SerializedName("value")
    @Expose
    private ValueVipCall value;

    public ValueVipCall getValue() {
        return value;
    }
}
