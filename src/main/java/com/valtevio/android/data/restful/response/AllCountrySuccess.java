/*
 * Gson fills this response holder from JSON with a status code and a list of country entries,
 * which callers read back through two getters.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.CountryInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCountrySuccess {

    /**
     * Boxed Integer, so a response without "status" leaves it null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the JSON has no "data" key; an empty array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<CountryInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public List<CountryInfo> getData() {
        return data;
    }

}
