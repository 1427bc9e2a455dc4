/*
 * Holds an advertisement's id, coin reward, image URL and status; Gson fills it through the
 * no-argument constructor, and the setters let code build or change one too.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advertisement slot as Gson reads it. PopStarsFragment copies it into an AD entry of the live
 * list.
 */
public class AdvertisementInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("coin_reward")
    @Expose
    private String coinReward;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Explicit no-argument constructor, which Gson uses to create instances.
     */
    public AdvertisementInfo() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCoinReward() {
        return coinReward;
    }

    public void setCoinReward(String coinReward) {
        this.coinReward = coinReward;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getStatus() {
        return status;
    }
}
