/*
 * Gson maps a status code and an array of PkChallengesInfo entries from "data", without
 * pagination; a missing "data" key leaves getData null.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.PkChallengesInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkChallengesSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<PkChallengesInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<PkChallengesInfo> getData() {
        return data;
    }

}
