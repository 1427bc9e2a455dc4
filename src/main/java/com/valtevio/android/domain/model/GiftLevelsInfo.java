package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The gift-levels setting: the viewer levels that unlock the gold and platinum gifts.
 */
public class GiftLevelsInfo {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("value")
    @Expose
    private Levels value;

    public String getStatus() {
        return status;
    }

    public Levels getValue() {
        return value;
    }

    /**
     * The value object of the setting.
     */
    public static class Levels {
        @SerializedName("gold")
        @Expose
        private String gold;
        @SerializedName("platinum")
        @Expose
        private String platinum;

        public String getGold() {
            return gold;
        }

        public String getPlatinum() {
            return platinum;
        }
    }
}
