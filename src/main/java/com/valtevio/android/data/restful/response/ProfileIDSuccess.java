/*
 * Maps a response carrying a numeric status and one MyProfileInfo object under "data".
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.MyProfileInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileIDSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private MyProfileInfo data;

    public Integer getStatus() {
        return status;
    }

    public MyProfileInfo getData() {
        return data;
    }

}
