/*
 * Gson fills this response holder from JSON with a status code and a list of advertisement
 * entries, which callers read back through two getters.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.AdvertisementInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertisementSuccess {

    /**
     * Boxed Integer, so an absent "status" key leaves it null, and unboxing it to int would then
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when "data" is absent, so callers need a null check before iterating over it.
     */
    @SerializedName("data")
    @Expose
    private List<AdvertisementInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<AdvertisementInfo> getData() {
        return data;
    }

}
