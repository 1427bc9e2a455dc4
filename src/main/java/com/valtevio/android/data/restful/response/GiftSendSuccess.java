/*
 * Gson fills a status code and a GiftSentInfo object under "data"; a body without "data" leaves
 * getData returning null.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.GiftSentInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftSendSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private GiftSentInfo data;

    public Integer getStatus() {
        return status;
    }

    public GiftSentInfo getData() {
        return data;
    }

}
