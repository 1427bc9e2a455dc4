/*
 * Gson-bound holder for a single String, read from the key startLevel, that stays null when the
 * JSON lacks that key.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValueBeautyEffect {



    @SerializedName("startLevel")
    @Expose
    private String startLevel;

    public String getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

}
