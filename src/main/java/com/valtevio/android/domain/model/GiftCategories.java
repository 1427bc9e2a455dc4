package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The category of a gift; its updatedAt tells whether the cached gift files are stale.
 */
public class GiftCategories {
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getUpdatedAt() {
        return updatedAt;
    }
}
