/*
 * Holds the splash page record that Gson fills from JSON. status and imageUrl can only be read,
 * while title, info and url also have setters, so code can fill or change them after parsing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A splash page; status 1 shows it.
 */
public class SplashInfo {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * Leaves every field null, for Gson or for building a SplashInfo by hand through the setters,
     * in which case status stays null.
     */
    public SplashInfo() {
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
