/*
 * Holds one sticker's record as Gson reads it from JSON; it has no setters, so its values come
 * only from parsing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sticker that can be sent in a broadcast.
 */
public class StickerInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The price is a String rather than a number, so any arithmetic on it needs parsing first.
     */
    @SerializedName("coin_price")
    @Expose
    private String coinPrice;
    @SerializedName("sticker_image_url")
    @Expose
    private String stickerImageUrl;
    @SerializedName("sticker_animation_url")
    @Expose
    private String stickerAnimationUrl;

    public Integer getId() {
        return id;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public String getStickerImageUrl() {
        return stickerImageUrl;
    }

    public String getStickerAnimationUrl() {
        return stickerAnimationUrl;
    }
}
