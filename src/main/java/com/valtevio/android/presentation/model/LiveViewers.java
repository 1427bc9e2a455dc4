/*
 * Holds one broadcast's live statistics and, optionally, its top fan's identity, and turns them
 * into string-keyed maps for Firebase Realtime Database writes. The three constructors each fill a
 * different subset of fields, and each map method reads back its own subset. So the constructor
 * used decides which map entries carry real values and which stay at 0 or null.
 */
package com.valtevio.android.presentation.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveViewers {
    /**
     * Top-fan fields are filled only by the twelve-argument constructor or the setters; otherwise
     * they stay null or 0.
     */
    public String tfavatar;
    public String tfusername;
    public int tfid;
    public int broadcastid, gems, viewer_count, chumsid, status, followers, following, level;
    public List<String> muted;
    /**
     * Private, but exposed through getCreated_at and setCreated_at; among the maps, only
     * broadcasterViewerCountMap reads it.
     */
    private String created_at;

    /**
     * Firebase's object mapper needs this no-argument constructor to create an instance before it
     * fills the fields from a snapshot.
     */
    public LiveViewers() {
    }

    /**
     * Fills only what broadcasterViewerCountMap reads; chumsid, followers, following, level and
     * the top-fan fields keep their defaults.
     */
    public LiveViewers(int broadcastid, String created_at, int gems, int viewer_count, int status, List<String> muted) {
        this.broadcastid = broadcastid;
        this.created_at = created_at;
        this.gems = gems;
        this.viewer_count = viewer_count;
        this.status = status;
        // The list is stored by reference, so later changes to the caller's list show up here and
        // in every map built from it.
        this.muted = muted;

    }

    /**
     * Leaves created_at and the top-fan fields unset, so maps built from this instance carry null
     * for tfavatar and tfusername and 0 for tfid.
     */
    public LiveViewers(int broadcastid, int gems, int viewer_count, int chumsid, int status, int followers, int following, int level, List<String> muted) {
        this.broadcastid = broadcastid;
        this.gems = gems;
        this.viewer_count = viewer_count;
        this.chumsid = chumsid;
        this.status = status;
        this.followers = followers;
        this.following = following;
        this.level = level;
        this.muted = muted;
    }

    public LiveViewers(int broadcastid, int gems, int viewer_count, int chumsid, int status, int followers, int following, int level, String tfavatar, String tfusername, int tfid, List<String> muted) {
        this.tfavatar = tfavatar;
        this.tfusername = tfusername;
        this.tfid = tfid;
        this.broadcastid = broadcastid;
        this.gems = gems;
        this.viewer_count = viewer_count;
        this.chumsid = chumsid;
        this.status = status;
        this.followers = followers;
        this.following = following;
        this.level = level;
        this.muted = muted;
    }


    @Exclude
    public Map<String, Object> broadcasterViewerCountMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("broadcast_id", broadcastid);
        result.put("created_at", created_at);
        result.put("total_experience", gems);
        result.put("total_view", viewer_count);
        result.put("status", status);
        return result;
    }

    /**
     * Writes twelve entries under keys equal to the field names; created_at is left out, and muted
     * goes in as the same list object.
     */
    @Exclude
    public Map<String, Object> broadcastMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("chumsid", chumsid);
        result.put("gems", gems);
        result.put("viewer_count", viewer_count);
        result.put("broadcastid", broadcastid);
        result.put("status", status);
        result.put("followers", followers);
        result.put("following", following);
        result.put("level", level);
        result.put("tfavatar", tfavatar);
        result.put("tfusername", tfusername);
        result.put("tfid", tfid);
        result.put("muted", muted);
        return result;
    }

    /**
     * Builds the same twelve keys and values as broadcastMap, only in another insertion order,
     * which a HashMap does not keep, so the two results compare equal.
     */
    @Exclude
    public Map<String, Object> topFanMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("tfavatar", tfavatar);
        result.put("tfusername", tfusername);
        result.put("tfid", tfid);
        result.put("chumsid", chumsid);
        result.put("gems", gems);
        result.put("viewer_count", viewer_count);
        result.put("broadcastid", broadcastid);
        result.put("status", status);
        result.put("followers", followers);
        result.put("following", following);
        result.put("level", level);
        result.put("muted", muted);
        return result;
    }

    public int getBroadcastid() {
        return broadcastid;
    }

    public void setBroadcastid(int broadcastid) {
        this.broadcastid = broadcastid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public int getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChumsid() {
        return chumsid;
    }

    public void setChumsid(int chumsid) {
        this.chumsid = chumsid;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTfavatar() {
        return tfavatar;
    }

    public void setTfavatar(String tfavatar) {
        this.tfavatar = tfavatar;
    }

    public String getTfusername() {
        return tfusername;
    }

    public void setTfusername(String tfusername) {
        this.tfusername = tfusername;
    }

    public int getTfid() {
        return tfid;
    }

    public void setTfid(int tfid) {
        this.tfid = tfid;
    }

    public List<String> getMuted() {
        return muted;
    }

    public void setMuted(List<String> muted) {
        this.muted = muted;
    }
}
