/*
 * Holds the totals of an ended broadcast: a user id, viewer and gem counts, and a duration string,
 * all read-only once parsed since there are no setters.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Totals of a broadcast that has just ended, as Gson reads them.
 */
public class BroadcastEndedInfo {
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("total_viewer")
    @Expose
    private Integer totalViewer;
    @SerializedName("total_gem")
    @Expose
    private Integer totalGem;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;

    public Integer getUserId() {
        return userId;
    }

    public Integer getTotalViewer() {
        return totalViewer;
    }

    public Integer getTotalGem() {
        return totalGem;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }
}
