/*
 * Gson model for a live-session summary with total_gem, total_duration and formatted_duration
 * keys; the duration is kept both raw and preformatted, as received, and a missing key leaves its
 * field null.
 */
package com.valtevio.android.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveSummary {
    @SerializedName("total_gem")
    @Expose
    private Integer totalGem;
    @SerializedName("total_duration")
    @Expose
    private String totalDuration;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;

    public Integer getTotalGem() {
        return totalGem;
    }

    public void setTotalGem(Integer totalGem) {
        this.totalGem = totalGem;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

}
