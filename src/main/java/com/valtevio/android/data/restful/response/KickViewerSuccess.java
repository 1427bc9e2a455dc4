/*
 * Gson maps a status code, a message and a KickPerksDetails object from "data"; all three are
 * object types, so each getter returns null for an omitted key.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.KickPerksDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KickViewerSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private KickPerksDetails data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public KickPerksDetails getData() {
        return data;
    }

}
