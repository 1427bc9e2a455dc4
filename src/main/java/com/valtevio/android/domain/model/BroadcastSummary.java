/*
 * Holds the totals reported for one broadcast, its view count and the experience gained, as Gson
 * maps them from broadcast_id, total_view and total_experience, with a getter and setter for each.
 * The values are boxed Integers, so any key absent from the JSON yields null rather than zero, and
 * callers must check before unboxing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastSummary {

    @SerializedName("broadcast_id")
    @Expose
    private Integer broadcastId;

    @SerializedName("total_view")
    @Expose
    private Integer totalView;
    @SerializedName("total_experience")
    @Expose
    private Integer totalExperience;

    public Integer getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(Integer broadcastId) {
        this.broadcastId = broadcastId;
    }

    public Integer getTotalView() {
        return totalView;
    }

    public void setTotalView(Integer totalView) {
        this.totalView = totalView;
    }

    public Integer getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(Integer totalExperience) {
        this.totalExperience = totalExperience;
    }


}
