/*
 * Maps one home widget from JSON through Gson, with text fields for slug, title, content, image
 * URL and link URL and a numeric status.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home banner or popup; status 1 shows it.
 */
public class WidgetItemInfo {
    /**
     * Boxed Integer that is null when the JSON omits status, so checking it against 1 needs equals
     * or a null check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("link_url")
    @Expose
    private String linkUrl;

    public Integer getStatus() {
        return status;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
