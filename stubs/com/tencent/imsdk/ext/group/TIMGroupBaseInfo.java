/*
 * Stand-in for com.tencent.imsdk.ext.group.TIMGroupBaseInfo, the Tencent IM SDK's summary of a
 * group in a group list. IMServer fills it in.
 */
package com.tencent.imsdk.ext.group;

public class TIMGroupBaseInfo {

    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String groupOwner;

    public TIMGroupBaseInfo(String groupId, String groupName, String groupType, String groupOwner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupOwner = groupOwner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }
}
