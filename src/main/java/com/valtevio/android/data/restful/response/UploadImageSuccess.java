/*
 * Maps an upload response whose "data" object is read with the same UpdateProfileInfo type used
 * for profile updates.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.UpdateProfileInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private UpdateProfileInfo data;

    public Integer getStatus() {
        return status;
    }

    public UpdateProfileInfo getData() {
        return data;
    }

}
