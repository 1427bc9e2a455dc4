/*
 * Holds a signed-in account as seven text fields, each written only through its own setter after
 * the empty constructor; even the expiry time is kept as a string, unparsed.
 */
package com.valtevio.android.domain.model;

/**
 * The account data of a Google sign-in.
 */
public class UserInfo {
    private String userId;
    private String userToken;
    private String userName;
    private String userIcon;
    private String email;
    private String userGender;
    private String expiresTime;

    /**
     * Every field stays null until its setter runs, so a partly filled instance is possible.
     */
    public UserInfo() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }
}
