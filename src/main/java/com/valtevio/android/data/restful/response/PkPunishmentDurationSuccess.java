/*
 * Gson maps a status code and the PkPunishmentDurationInfo entries from the "data" array, kept in
 * JSON order; getData returns null when the body has no "data" key.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkPunishmentDurationSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<PkPunishmentDurationInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<PkPunishmentDurationInfo> getData() {
        return data;
    }

}
