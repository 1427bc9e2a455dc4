/*
 * Holds a token, a user ID and a chums ID, and blockMap turns them into a snake_case key map for a
 * Firebase Realtime Database write, stamped with a server-filled block time.
 */
package com.valtevio.android.presentation.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

public class FCMBlockList {

    String fcm_token;
    String userID;
    String chumsID;

    public FCMBlockList(String fcm_token, String userID, String chumsID){
        this.fcm_token = fcm_token;
        this.userID = userID;
        this.chumsID = chumsID;
    }

    @Exclude
    public Map<String, Object> blockMap(){
        Map<String, Object> result = new HashMap<>();
        result.put("fcm_token", fcm_token);
        result.put("user_id", userID);
        result.put("chums_id", chumsID);
        // The TIMESTAMP placeholder is replaced by the database's own time when written, so the
        // map itself carries no numeric time.
        result.put("time_blocked", ServerValue.TIMESTAMP);
        return result;
    }

    public String getFcm_token() {
        return fcm_token;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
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

}
