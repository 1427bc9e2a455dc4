/*
 * Holds the details of an ended live session. endLiveMap turns them into a snake_case key map for
 * a Firebase Realtime Database write, adding a server-filled end time; getters and setters let the
 * fields be changed before the map is built.
 */
package com.valtevio.android.presentation.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

public class EndLiveList {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String fcmToken;
    String userID;
    String chumsID;
    String endedBy;
    String reason;
    String chumsName;
    String userNameEndedBy;
    /**
     * Copied into the map unchanged under "type"; nothing here limits its range.
     */
    int type;

    public EndLiveList(String fcmToken, String userID, String chumsID, String endedBy, String reason, String chumsName, String userNameEndedBy, int type){
        this.fcmToken = fcmToken;
        this.userID = userID;
        this.chumsID = chumsID;
        this.endedBy = endedBy;
        this.reason = reason;
        this.chumsName = chumsName;
        this.userNameEndedBy = userNameEndedBy;
        this.type = type;
    }

    @Exclude
    public Map<String, Object> endLiveMap() {
        // A new HashMap is built on every call, so a caller may add or change entries without
        // touching this object; null fields go in as null values.
        Map<String, Object> result = new HashMap<>();
        result.put("fcm_token", fcmToken);
        result.put("user_id", userID);
        result.put("chums_id", chumsID);
        // The keys differ from the field names, with endedBy under admin_id_ended_by and
        // userNameEndedBy under admin_username_ended_by, so any reader of the stored node must use
        // these exact strings.
        result.put("admin_id_ended_by", endedBy);
        result.put("admin_username_ended_by", userNameEndedBy);
        result.put("reason", reason);
        result.put("type", type);
        result.put("chums_name", chumsName);
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own clock at
        // write time, so the stored time does not depend on the device clock and the map holds no
        // number until it is written.
        result.put("time_ended", ServerValue.TIMESTAMP);
        return result;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getChumsID() {
        return chumsID;
    }

    public void setChumsID(String chumsID) {
        this.chumsID = chumsID;
    }

    public String getFcmToken(){
        return fcmToken;
    }

    public void setFcmToken(String fcmToken){
        this.fcmToken = fcmToken;
    }

    public String getEndedBy() {
        return endedBy;
    }

    public void setEndedBy(String endedBy) {
        this.endedBy = endedBy;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getChumsName() {
        return chumsName;
    }

    public void setChumsName(String chumsName) {
        this.chumsName = chumsName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserNameEndedBy() {
        return userNameEndedBy;
    }

    public void setUserNameEndedBy(String userNameEndedBy) {
        this.userNameEndedBy = userNameEndedBy;
    }

}
