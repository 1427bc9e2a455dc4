package com.valtevio.android.presentation.model;

/**
 * An admin slot of the clan profile editor.
 */
public class ClanAdmin {
    private Integer id;
    private Integer userID;

    public ClanAdmin(Integer id, Integer userID) {
        this.id = id;
        this.userID = userID;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserID() {
        return userID;
    }
}
