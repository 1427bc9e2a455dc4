/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMGroupInfo, the Tencent IM SDK's v2 description of a group
 * to create.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {

    private String groupID;
    private String groupName;
    private String groupType;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    String groupID() {
        return groupID;
    }

    String groupName() {
        return groupName;
    }

    String groupType() {
        return groupType;
    }
}
