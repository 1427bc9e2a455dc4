/*
 * Holds authorization and three profile strings (nickname, gender and status), set together by one
 * constructor and read back through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Profile update request. nickname goes out in a call of its own; gender and my_status go
 * together.
 */
public class UpdateProfileParams {

    private String authorization;

    /**
     * Each of the three profile fields is a String stored as passed, so a caller can hand in null
     * for a field it is not changing.
     */
    @JsonProperty("nickname")
    private String nickname;

    @JsonProperty("gender")
    private String gender;

    @JsonProperty("my_status")
    private String my_status;

    /**
     * All four parameters are Strings in the order authorization, nickname, gender, my_status, so
     * a misordered call still compiles.
     */
    public UpdateProfileParams(String authorization, String nickname, String gender,
                               String my_status) {
        this.authorization = authorization;
        this.nickname = nickname;
        this.gender = gender;
        this.my_status = my_status;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getMy_status() {
        return my_status;
    }
}
