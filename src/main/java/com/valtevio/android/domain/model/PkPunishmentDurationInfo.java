/*
 * Gson reads one punishment duration option as an id and a duration, each null when the key is
 * absent.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A PK punishment duration choice, in seconds.
 */
public class PkPunishmentDurationInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("duration")
    @Expose
    private Integer duration;

    public Integer getId() {
        return id;
    }

    public Integer getDuration() {
        return duration;
    }
}
