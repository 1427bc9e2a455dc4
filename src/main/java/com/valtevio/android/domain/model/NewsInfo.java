/*
 * Holds one event item as Gson reads it. getEventsInfo builds a new object with the same four
 * values, and it relies on the no-arg constructor to start from an empty instance.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event (news item). status "1" marks an ongoing event.
 */
public class NewsInfo {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("link_url")
    @Expose
    private String linkUrl;
    @SerializedName("news_image_url")
    @Expose
    private String newsImageUrl;
    /**
     * status is a String, so a check for an ongoing event must use "1".equals(status) rather than
     * ==.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public NewsInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNewsImageUrl() {
        return newsImageUrl;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A copy of info.
     */
    public static NewsInfo getEventsInfo(NewsInfo info) {
        // The copy shares the same immutable String objects with info; a null info throws
        // NullPointerException on the first getter.
        NewsInfo news = new NewsInfo();
        news.title = info.getTitle();
        news.linkUrl = info.getLinkUrl();
        news.newsImageUrl = info.getNewsImageUrl();
        news.status = info.getStatus();
        return news;
    }
}
