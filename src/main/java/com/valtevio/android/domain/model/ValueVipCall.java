/*
 * Holds four String settings that Gson reads from the keys coin, joinLevel, startLevel and
 * time_limit, with plain accessors and no logic. Values are kept as text, so callers parse
 * numbers, and any missing key leaves its field null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValueVipCall {

    @SerializedName("coin")
    @Expose
    private String coin;

    @SerializedName("joinLevel")
    @Expose
    private String joinLevel;

    @SerializedName("startLevel")
    @Expose
    private String startLevel;

    /**
     * The key keeps its underscore, unlike the camelCase field name, so only the annotation ties
     * them.
     */
    @SerializedName("time_limit")
    @Expose
    private String timeLimit;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

}
