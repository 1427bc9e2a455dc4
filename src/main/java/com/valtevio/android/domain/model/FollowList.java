/*
 * Gson maps one follow record, with the ids and the nested user objects side by side. Each getter
 * returns the field as Gson left it, so any of the four id or user fields may be null when the
 * reply omits it; callers must use whichever pair is filled.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follow relation: userId follows followUserId. followUser or followerUser holds the other
 * user.
 */
public class FollowList {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("follow_user_id")
    @Expose
    private Integer followUserId;
    @SerializedName("follower_user_id")
    @Expose
    private Integer followerUserId;
    /**
     * Both nested users come from the same reply; there is no separate lookup by id.
     */
    @SerializedName("follow_user")
    @Expose
    private FollowUserInfo followUser;
    @SerializedName("follower_user")
    @Expose
    private FollowUserInfo followerUser;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getFollowUserId() {
        return followUserId;
    }

    public Integer getFollowerUserId() {
        return followerUserId;
    }

    public FollowUserInfo getFollowUser() {
        return followUser;
    }

    public FollowUserInfo getFollowerUser() {
        return followerUser;
    }
}
