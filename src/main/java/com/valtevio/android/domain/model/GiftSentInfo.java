package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sent gift. giftId, giftName, progressCompleted and reward come from the send-gift reply;
 * giftCount and chumsID are set by the app for the gift headline queue.
 */
public class GiftSentInfo {
    @SerializedName("gift_id")
    @Expose
    private Integer giftId;
    @SerializedName("gift_name")
    @Expose
    private String giftName;
    @SerializedName("is_progress_completed")
    @Expose
    private boolean progressCompleted;
    @SerializedName("reward")
    @Expose
    private Integer reward;
    private int giftCount;
    private int chumsID;

    public GiftSentInfo(int giftCount) {
        this.giftCount = giftCount;
    }

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public boolean isProgressCompleted() {
        return progressCompleted;
    }

    public Integer getReward() {
        return reward;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setChumsID(int chumsID) {
        this.chumsID = chumsID;
    }
}
