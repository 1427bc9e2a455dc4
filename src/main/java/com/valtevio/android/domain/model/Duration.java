/*
 * Wraps the single duration number of a PK record; Gson fills it, and it stays null when the key
 * is missing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The duration of a PK record.
 */
public class Duration {
    @SerializedName("duration")
    @Expose
    private Integer duration;

    public Integer getDuration() {
        return duration;
    }
}
