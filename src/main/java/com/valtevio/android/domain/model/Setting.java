package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A setting by slug, whose value holds that setting's fields. status is "Active" when the setting
 * applies.
 */
public class Setting {
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("value")
    @Expose
    private Value value;

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public Value getValue() {
        return value;
    }
}
