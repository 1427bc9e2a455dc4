/*
 * Carries one diagnostic log entry (user id, device, app version and message text) and turns it
 * into a map for a Firebase Realtime Database write.
 */
package com.valtevio.android.presentation.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

public class Log {
    String chumsID, device, version, log;

    public Log(String chumsID, String device, String version, String log) {
        this.chumsID = chumsID;
        this.device = device;
        this.version = version;
        this.log = log;
    }

    /**
     * The timestamp entry is ServerValue.TIMESTAMP, a placeholder the Firebase server replaces
     * with its own time in milliseconds when it applies the write, so the entry's time comes from
     * the server, not the device clock. chumsID is written under the lowercase key chumsid.
     */
    @Exclude
    public Map<String, Object> logMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("chumsid", chumsID);
        result.put("device", device);
        result.put("version", version);
        result.put("log", log);
        result.put("timestamp", ServerValue.TIMESTAMP);
        return result;
    }

    public String getChumsID() {
        return chumsID;
    }

    public void setChumsID(String chumsID) {
        this.chumsID = chumsID;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
