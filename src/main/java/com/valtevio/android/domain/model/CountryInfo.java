package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country and its dialling code, as Gson reads it.
 */
public class CountryInfo {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dial_code")
    @Expose
    private String dialCode;

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }
}
