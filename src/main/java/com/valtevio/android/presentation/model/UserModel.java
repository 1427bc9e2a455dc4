/*
 * Describes one viewer and turns the identity fields into a map for a Firebase Realtime Database
 * write. viewer_volume lives only on the object, because toMap leaves it out.
 */
package com.valtevio.android.presentation.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class UserModel {
    private int viewer_user_id, viewer_vip_subscription, viewer_chums_id;
    private String username, avatar;
    /**
     * Starts at 0 and changes only through setViewer_volume, since no constructor takes it.
     */
    private int viewer_volume = 0;

    /**
     * Leaves viewer_chums_id at 0, and toMap still writes that 0.
     */
    public UserModel(int viewer_user_id, String username, String avatar, int viewer_vip_subscription) {
        this.viewer_user_id = viewer_user_id;
        this.username = username;
        this.avatar = avatar;
        this.viewer_vip_subscription = viewer_vip_subscription;
    }

    public UserModel(int viewer_user_id, String username, String avatar, int viewer_vip_subscription, int viewer_chums_id) {
        this.viewer_user_id = viewer_user_id;
        this.username = username;
        this.avatar = avatar;
        this.viewer_vip_subscription = viewer_vip_subscription;
        this.viewer_chums_id = viewer_chums_id;
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("viewer_user_id", viewer_user_id);
        result.put("viewer_chums_id", viewer_chums_id);
        result.put("avatar", avatar);
        result.put("username", username);
        result.put("viewer_vip_subscription", viewer_vip_subscription);
        return result;
    }

    public int getViewer_volume() {
        return viewer_volume;
    }

    public void setViewer_volume(int viewer_volume) {
        this.viewer_volume = viewer_volume;
    }

    public int getViewer_user_id() {
        return viewer_user_id;
    }

    public void setViewer_user_id(int viewer_user_id) {
        this.viewer_user_id = viewer_user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getViewer_vip_subscription() {
        return viewer_vip_subscription;
    }

    public void setViewer_vip_subscription(int viewer_vip_subscription) {
        this.viewer_vip_subscription = viewer_vip_subscription;
    }

    public int getViewer_chums_id() {
        return viewer_chums_id;
    }

    public void setViewer_chums_id(int viewer_chums_id) {
        this.viewer_chums_id = viewer_chums_id;
    }
}
