package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the blocked-viewer list; the viewer itself is the nested user object.
 */
public class BlockViewerList {
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user")
    @Expose
    private BlockViewerInfo blockViewerInfo;

    public Integer getUserId() {
        return userId;
    }

    public BlockViewerInfo getBlockViewerInfo() {
        return blockViewerInfo;
    }
}
