/*
 * Holds one top-up pack as Gson reads it from JSON, with a nested object for the pack's Google
 * option; nothing is set after parsing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coin pack that can be bought.
 */
public class TopUpOptions {
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("coin_price")
    @Expose
    private String coinPrice;
    @SerializedName("bonus_gem")
    @Expose
    private Integer bonusGem;
    /**
     * Null when the JSON has no topup_google_option key, so callers must check it before calling
     * getTopupOptionId on it.
     */
    @SerializedName("topup_google_option")
    @Expose
    private TopupGoogleOption topupGoogleOption;

    public String getProductId() {
        return productId;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public Integer getBonusGem() {
        return bonusGem;
    }

    public TopupGoogleOption getTopupGoogleOption() {
        return topupGoogleOption;
    }

    /**
     * The Google Play option of the pack.
     */
    public static class TopupGoogleOption {
        /**
         * Null when the nested JSON object lacks topup_option_id.
         */
        @SerializedName("topup_option_id")
        @Expose
        private Integer topupOptionId;

        public Integer getTopupOptionId() {
            return topupOptionId;
        }
    }
}
