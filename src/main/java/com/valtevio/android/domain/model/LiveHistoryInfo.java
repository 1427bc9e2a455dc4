/*
 * Holds one past broadcast for display. It can be built by Gson or directly through the
 * constructor, and every value is kept as a string, so no number or date parsing happens here.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One past broadcast in the live history.
 */
public class LiveHistoryInfo {
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * A String, not an Integer, so any sorting or summing by gems needs the caller to parse it
     * first.
     */
    @SerializedName("total_gem")
    @Expose
    private String totalGem;

    /**
     * Lets the app build entries itself; the values are stored as given, null included.
     */
    public LiveHistoryInfo(String formattedDuration, String createdAt, String totalGem) {
        this.formattedDuration = formattedDuration;
        this.createdAt = createdAt;
        this.totalGem = totalGem;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTotalGem() {
        return totalGem;
    }
}
