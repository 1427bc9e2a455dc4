/*
 * Maps a VIP package from JSON with Gson, each package listing items that pair a package id with
 * one perk, and also lets a package be built by hand through the constructor.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A VIP package. validity is the end date shown for the user's own package and is not part of the
 * JSON.
 */
public class VipPackageInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Null when the JSON omits vip_items.
     */
    @SerializedName("vip_items")
    @Expose
    private List<VipItem> vipItems;
    /**
     * Has no annotation naming a JSON key; the constructor is the only code here that sets it.
     */
    private String validity;

    /**
     * Leaves slug and vipItems null, so callers reading items from a hand-built package get null
     * rather than an empty list.
     */
    public VipPackageInfo(Integer id, String name, String imageUrl, String validity) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.validity = validity;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<VipItem> getVipItems() {
        return vipItems;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * A package item as linked to its package.
     */
    public static class VipItem {
        @SerializedName("vip_package_id")
        @Expose
        private Integer vipPackageId;
        @SerializedName("vip_package_items")
        @Expose
        private VipPackageItems vipPackageItems;

        public Integer getVipPackageId() {
            return vipPackageId;
        }

        public VipPackageItems getVipPackageItems() {
            return vipPackageItems;
        }
    }
}
