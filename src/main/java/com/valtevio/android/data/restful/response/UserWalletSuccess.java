/*
 * Maps a response whose "data" is a single WalletInfo object, where WalletSuccess holds a list of
 * them.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.WalletInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserWalletSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private WalletInfo data;

    public Integer getStatus() {
        return status;
    }

    public WalletInfo getData() {
        return data;
    }

}
