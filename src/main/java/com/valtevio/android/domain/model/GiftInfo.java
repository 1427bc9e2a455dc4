/*
 * Describes one gift item that Gson decodes from JSON, mapping each snake_case key to a field
 * through @SerializedName. The nested gift_categories object is held as a GiftCategories value.
 * Getters and setters expose every field, and one all-arguments constructor builds an instance by
 * hand.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * coin_price is held as text, so a caller must parse it before doing arithmetic.
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("coin_price")
    @Expose
    private String coinPrice;
    /**
     * is_combo is held as an Integer, not a boolean. It is null when the key is absent, and
     * unboxing it in a comparison or condition would then throw NullPointerException.
     */
    @SerializedName("is_combo")
    @Expose
    private Integer isCombo;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("image_key")
    @Expose
    private String imageKey;
    @SerializedName("animation_key")
    @Expose
    private String animationKey;
    @SerializedName("gift_category_id")
    @Expose
    private Integer giftCategoryId;
    @SerializedName("gift_image_url")
    @Expose
    private String giftImageUrl;
    @SerializedName("gift_animation_url")
    @Expose
    private String giftAnimationUrl;
    /**
     * Gson fills this from the nested JSON object. It stays null when the key is missing or null,
     * so callers must check it before dereferencing.
     */
    @SerializedName("gift_categories")
    @Expose
    private GiftCategories giftCategories;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public Integer getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(Integer isCombo) {
        this.isCombo = isCombo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getAnimationKey() {
        return animationKey;
    }

    public void setAnimationKey(String animationKey) {
        this.animationKey = animationKey;
    }

    public Integer getGiftCategoryId() {
        return giftCategoryId;
    }

    public void setGiftCategoryId(Integer giftCategoryId) {
        this.giftCategoryId = giftCategoryId;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getGiftAnimationUrl() {
        return giftAnimationUrl;
    }

    public void setGiftAnimationUrl(String giftAnimationUrl) {
        this.giftAnimationUrl = giftAnimationUrl;
    }

    public GiftCategories getGiftCategories() {
        return giftCategories;
    }

    public void setGiftCategories(GiftCategories giftCategories) {
        this.giftCategories = giftCategories;
    }

    /**
     * This is the only declared constructor, so the class has no no-argument constructor.
     * Arguments map one to one onto the fields in declaration order and are stored without checks,
     * so any of them may be null. Building a GiftInfo by hand means supplying all twelve values,
     * with null where a value is unknown.
     */
    public GiftInfo(Integer id, String name, String slug, String coinPrice, Integer isCombo, String status, String imageKey, String animationKey, Integer giftCategoryId, String giftImageUrl, String giftAnimationUrl, GiftCategories giftCategories) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.coinPrice = coinPrice;
        this.isCombo = isCombo;
        this.status = status;
        this.imageKey = imageKey;
        this.animationKey = animationKey;
        this.giftCategoryId = giftCategoryId;
        this.giftImageUrl = giftImageUrl;
        this.giftAnimationUrl = giftAnimationUrl;
        this.giftCategories = giftCategories;
    }
}
