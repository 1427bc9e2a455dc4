package com.valtevio.android.data.restful.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * data is kept as a JsonElement, whose toString() gives JSON text that callers parse again with
 * org.json.
 */
public class TopUpCallBackSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private JsonElement data;

    public Integer getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }

}
