/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo, a member to add when creating a
 * group with the Tencent IM SDK's v2 API.
 */
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {

    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    String userID() {
        return userID;
    }
}
