/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo, a group member's settings in the
 * Tencent IM SDK's v2 API. Only the user id is used: nothing in the app reads name cards back.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {

    private String userID;
    private String nameCard;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    String userID() {
        return userID;
    }
}
