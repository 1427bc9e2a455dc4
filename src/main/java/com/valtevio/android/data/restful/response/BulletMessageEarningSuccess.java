/*
 * Gson target for a status code and a nested BulletMessageInfo under "data"; getData returns null
 * if that key is missing or null.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.BulletMessageInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulletMessageEarningSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private BulletMessageInfo data;

    public Integer getStatus() {
        return status;
    }

    public BulletMessageInfo getData() {
        return data;
    }

}
