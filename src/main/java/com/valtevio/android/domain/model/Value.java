/*
 * Holds a set of settings that Gson reads from one JSON object, each a String bound to its key by
 * @SerializedName, with plain getters and setters and no logic. Every field is a String even where
 * the key names a level, coin amount, rate or time limit, so callers parse numbers themselves, and
 * a key absent from the JSON leaves its field null. Several Java names differ from their keys, so
 * renaming a field is harmless, while changing an annotation's key leaves that field null with no
 * error.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * The key is the all-lower-case shownimfa while the field is showNimfa; Gson matches only the
     * annotated key, and that match is case-sensitive.
     */
    @SerializedName("shownimfa")
    @Expose
    private String showNimfa;
    @SerializedName("freeChangeName")
    @Expose
    private String freeChangeName;
    @SerializedName("kick")
    @Expose
    private String kick;

    @SerializedName("freeBulletMessage")
    @Expose
    private String freeBulletMessage;

    /**
     * Version values arrive as text, and comparing two of them as text puts "10" before "9", so a
     * numeric comparison needs Integer parsing first.
     */
    @SerializedName("apkVersionCode")
    @Expose
    private String apkVersionCode;

    @SerializedName("apkVersionName")
    @Expose
    private String apkVersionName;

    @SerializedName("iosVersionName")
    @Expose
    private String iosVersionName;

    @SerializedName("iosVersionBuildNumber")
    @Expose
    private String iosVersionBuildNumber;

    @SerializedName("rate")
    @Expose
    private String rate;

    /**
     * The keys level and Level2 differ in capitalisation; a JSON key spelled level2 would not fill
     * the second field, because key matching is exact.
     */
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("Level2")
    @Expose
    private String level2;
    @SerializedName("coin")
    @Expose
    private String coin;
    /**
     * time_limit keeps its underscore while keys such as joinLevel are camelCase, so each key must
     * be copied exactly as the server sends it.
     */
    @SerializedName("time_limit")
    @Expose
    private String timeLimit;

    @SerializedName("chummyLevel")
    @Expose
    private String chummyLevel;


    /**
     * joinLevel and join_level are separate keys that feed separate fields, this one and
     * joinClanLevel below; a JSON object holding both fills both.
     */
    @SerializedName("joinLevel")
    @Expose
    private String joinLevel;


    @SerializedName("startLevel")
    @Expose
    private String startLevel;

    @SerializedName("head_level")
    @Expose
    private String headLevel;


    @SerializedName("join_level")
    @Expose
    private String joinClanLevel;


    @SerializedName("admin_level")
    @Expose
    private String adminLevel;

    @SerializedName("create_level")
    @Expose
    private String createLevel;


    /**
     * The key homeTopBanner maps to the field topBannerHome, and the accessors follow the field
     * name, not the key.
     */
    @SerializedName("homeTopBanner")
    @Expose
    private String topBannerHome;


    @SerializedName("bannerClickPopup")
    @Expose
    private String bannerClickPopup;

    @SerializedName("startBroadcastPopup")
    @Expose
    private String startBroadcastPopup;

    /**
     * Accessors do no conversion or checking; a setter can store null, and Gson by default leaves
     * null fields out when writing JSON.
     */
    public String getShowNimfa() {
        return showNimfa;
    }

    public void setShowNimfa(String showNimfa) {
        this.showNimfa = showNimfa;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFreeChangeName() {
        return freeChangeName;
    }

    public void setFreeChangeName(String freeChangeName) {
        this.freeChangeName = freeChangeName;
    }

    public String getKick() {
        return kick;
    }

    public void setKick(String kick) {
        this.kick = kick;
    }

    public String getFreeBulletMessage() {
        return freeBulletMessage;
    }

    public void setFreeBulletMessage(String freeBulletMessage) {
        this.freeBulletMessage = freeBulletMessage;
    }

    public String getApkVersionCode() {
        return apkVersionCode;
    }

    public void setApkVersionCode(String apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public String getIosVersionName() {
        return iosVersionName;
    }

    public void setIosVersionName(String iosVersionName) {
        this.iosVersionName = iosVersionName;
    }

    public String getIosVersionBuildNumber() {
        return iosVersionBuildNumber;
    }

    public void setIosVersionBuildNumber(String iosVersionBuildNumber) {
        this.iosVersionBuildNumber = iosVersionBuildNumber;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getChummyLevel() {
        return chummyLevel;
    }

    public void setChummyLevel(String chummyLevel) {
        this.chummyLevel = chummyLevel;
    }

    public String getJoinLevel() {
        return joinLevel;
    }

    public void setJoinLevel(String joinLevel) {
        this.joinLevel = joinLevel;
    }

    public String getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

    public String getHeadLevel() {
        return headLevel;
    }

    public void setHeadLevel(String headLevel) {
        this.headLevel = headLevel;
    }

    public String getJoinClanLevel() {
        return joinClanLevel;
    }

    public void setJoinClanLevel(String joinClanLevel) {
        this.joinClanLevel = joinClanLevel;
    }

    public String getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(String adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getCreateLevel() {
        return createLevel;
    }

    public void setCreateLevel(String createLevel) {
        this.createLevel = createLevel;
    }

    public String getTopBannerHome() {
        return topBannerHome;
    }

    public void setTopBannerHome(String topBannerHome) {
        this.topBannerHome = topBannerHome;
    }

    public String getBannerClickPopup() {
        return bannerClickPopup;
    }

    public void setBannerClickPopup(String bannerClickPopup) {
        this.bannerClickPopup = bannerClickPopup;
    }

    public String getStartBroadcastPopup() {
        return startBroadcastPopup;
    }

    public void setStartBroadcastPopup(String startBroadcastPopup) {
        this.startBroadcastPopup = startBroadcastPopup;
    }
}
