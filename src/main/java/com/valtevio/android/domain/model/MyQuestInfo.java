/*
 * Holds one quest as Gson reads it: scalar fields for id, title, reward and broadcast type, plus
 * the nested progress and data objects. Nothing here combines or checks these values; the getters
 * return them as stored.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A quest of the signed-in user with its progress.
 */
public class MyQuestInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("reward")
    @Expose
    private Integer reward;
    @SerializedName("type_of_broadcast")
    @Expose
    private String typeOfBroadcast;
    /**
     * Progress and data are separate nested objects, and each is null when the reply omits its
     * key.
     */
    @SerializedName("progress")
    @Expose
    private MyQuestProgress progress;
    @SerializedName("data")
    @Expose
    private MyQuestData data;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getReward() {
        return reward;
    }

    public String getTypeOfBroadcast() {
        return typeOfBroadcast;
    }

    public MyQuestProgress getProgress() {
        return progress;
    }

    public MyQuestData getData() {
        return data;
    }
}
