/*
 * Gson fills this response holder from JSON with a status code and a list of banned words, which
 * callers read back through two getters.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.BannedWord;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannedWordSuccess {

    /**
     * Boxed Integer, so a response without "status" leaves it null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the JSON has no "data" key, so getData can return null.
     */
    @SerializedName("data")
    @Expose
    private List<BannedWord> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<BannedWord> getData() {
        return data;
    }

}
