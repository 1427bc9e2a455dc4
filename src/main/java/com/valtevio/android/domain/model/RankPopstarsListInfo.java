package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One broadcaster in the pop-stars ranking. i is the rank given by getRankList and is not part of
 * the JSON.
 */
public class RankPopstarsListInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("current_experience")
    @Expose
    private Integer currentExperience;
    @SerializedName("user")
    @Expose
    private RankProfileInfo user;
    private int i;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getCurrentExperience() {
        return currentExperience;
    }

    public RankProfileInfo getUser() {
        return user;
    }

    public int getRank() {
        return i;
    }

    /**
     * A copy of info that carries the given rank.
     */
    public static RankPopstarsListInfo getRankList(int rank, RankPopstarsListInfo info) {
        RankPopstarsListInfo item = new RankPopstarsListInfo();
        item.i = rank;
        item.id = info.getId();
        item.userId = info.getUserId();
        item.currentExperience = info.getCurrentExperience();
        item.user = info.getUser();
        return item;
    }
}
