/*
 * Turns a domain NewsInfo into a presentation entry with getEventsInfo, which copies title, link,
 * image URL and status; the getters then return them unchanged, as there are no setters.
 */
package com.valtevio.android.presentation.model;

import com.valtevio.android.domain.model.NewsInfo;

/**
 * An ongoing event as shown in the ongoing list.
 */
public class OngoingNews {
    private String title;
    private String linkUrl;
    private String newsImageUrl;
    private String status;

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
     * The ongoing-list entry of info.
     */
    public static OngoingNews getEventsInfo(NewsInfo info) {
        // The factory writes the private fields directly from inside the class; a null info throws
        // a NullPointerException at the first getter call.
        OngoingNews news = new OngoingNews();
        news.title = info.getTitle();
        news.linkUrl = info.getLinkUrl();
        news.newsImageUrl = info.getNewsImageUrl();
        news.status = info.getStatus();
        return news;
    }
}
