package com.valtevio.android.presentation.model;

/**
 * The pass of a user's VIP subscription, as DBVipSubscription stores it.
 */
public class VipSubscription {
    private String userid;
    private String pass;

    public VipSubscription(String userid, String pass) {
        this.userid = userid;
        this.pass = pass;
    }

    public String getUserid() {
        return userid;
    }

    public String getPass() {
        return pass;
    }
}
