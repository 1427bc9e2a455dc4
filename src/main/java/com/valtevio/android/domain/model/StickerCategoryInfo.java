/*
 * Holds a sticker category as Gson reads it from JSON, plus a sticker list that the annotations
 * map to no JSON key.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A sticker category. stickerInfo is filled by setStickerInfo once the category's stickers are
 * loaded.
 */
public class StickerCategoryInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Stays null until setStickerInfo is called, so readers must expect null.
     */
    private List<StickerInfo> stickerInfo;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StickerInfo> getStickerInfo() {
        return stickerInfo;
    }

    public void setStickerInfo(List<StickerInfo> stickerInfo) {
        this.stickerInfo = stickerInfo;
    }
}
