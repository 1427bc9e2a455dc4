/*
 * Maps a response with a numeric status and a "data" array of PkPunishmentsInfo entries, both read
 * by Gson into the fields below.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkPunishmentsSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<PkPunishmentsInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<PkPunishmentsInfo> getData() {
        return data;
    }

}
