/*
 * Holds one day's JSON fields, which only Gson fills, by reflection, since there are no setters;
 * the getters hand each value back unchanged.
 */
package com.valtevio.android.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the daily quest week, as Gson reads it.
 */
public class DailyQuestDay {
    @SerializedName("day_no")
    @Expose
    private Integer dayNo;
    @SerializedName("reward")
    @Expose
    private Integer reward;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * dayNo and reward are Integer, so a missing key leaves them null and unboxing them throws;
     * claimed is primitive and stays false instead.
     */
    @SerializedName("is_claimed")
    @Expose
    private boolean claimed;

    public Integer getDayNo() {
        return dayNo;
    }

    public Integer getReward() {
        return reward;
    }

    public String getDate() {
        return date;
    }

    public boolean isClaimed() {
        return claimed;
    }
}
