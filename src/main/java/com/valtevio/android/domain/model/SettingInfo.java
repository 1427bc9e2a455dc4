package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A setting by slug, whose value holds that setting's fields.
 */
public class SettingInfo {
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("value")
    @Expose
    private Value value;

    public String getSlug() {
        return slug;
    }

    public Value getValue() {
        return value;
    }
}
