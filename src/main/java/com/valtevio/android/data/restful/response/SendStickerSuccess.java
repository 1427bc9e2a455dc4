package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * data is an untyped Object: Gson fills it with maps, lists or primitives, and callers only pass
 * it on.
 */
public class SendStickerSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private Object data;

    public Integer getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

}
