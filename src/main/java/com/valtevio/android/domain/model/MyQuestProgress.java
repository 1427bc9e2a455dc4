/*
 * Gson fills a quest's target and current count, which are nullable, and its status, which is a
 * primitive.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How far a quest has got.
 */
public class MyQuestProgress {
    @SerializedName("target")
    @Expose
    private Integer target;
    @SerializedName("current_progress")
    @Expose
    private Integer currentProgress;
    /**
     * A primitive int, so a missing key gives 0, which cannot be told apart from an explicit 0
     * status.
     */
    @SerializedName("progress_status")
    @Expose
    private int progressStatus;

    public Integer getTarget() {
        return target;
    }

    public Integer getCurrentProgress() {
        return currentProgress;
    }

    public int getProgressStatus() {
        return progressStatus;
    }
}
