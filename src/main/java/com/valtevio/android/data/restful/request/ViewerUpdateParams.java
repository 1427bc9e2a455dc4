/*
 * Holds authorization, an int viewer id, and duration and exit reason as strings, all set by the
 * constructor and returned by getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Viewer update request. duration and exit_reason are Strings; the id goes in the path.
 */
public class ViewerUpdateParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    /**
     * Duration is a String here, so callers must format the value before passing it in; no numeric
     * check is made.
     */
    @JsonProperty("duration")
    private String duration;

    @JsonProperty("exit_reason")
    private String exit_reason;

    /**
     * duration and exit_reason are adjacent Strings, so swapping them compiles.
     */
    public ViewerUpdateParams(String authorization, int id, String duration, String exit_reason) {
        this.authorization = authorization;
        this.id = id;
        this.duration = duration;
        this.exit_reason = exit_reason;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getDuration() {
        return duration;
    }

    public String getExit_reason() {
        return exit_reason;
    }
}
