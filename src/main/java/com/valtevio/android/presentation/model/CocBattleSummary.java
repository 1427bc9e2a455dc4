/*
 * Gson model for a summary object with total_earnings, total_duration and formatted_duration keys,
 * kept as received with no conversion; @Expose keeps each field when Gson is built to require that
 * annotation.
 */
package com.valtevio.android.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CocBattleSummary {
    @SerializedName("total_earnings")
    @Expose
    private Integer totalEarnings;
    @SerializedName("total_duration")
    @Expose
    private String totalDuration;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;

    /**
     * Reads total_earnings even though the accessor pair is named for gems, so it matches the
     * accessor names of LiveSummary.
     */
    public Integer getTotalGem() {
        return totalEarnings;
    }

    public void setTotalGem(Integer totalGem) {
        this.totalEarnings = totalGem;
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
