/*
 * Maps a response whose "data" array holds WalletInfo entries, with a numeric status.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.WalletInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<WalletInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<WalletInfo> getData() {
        return data;
    }

}
