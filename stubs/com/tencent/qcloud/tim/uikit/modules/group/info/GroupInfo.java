/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo, TUIKit's description of
 * a group, as given to GroupChatManagerKit.createGroupChat: a ChatInfo (id = group id, chat name)
 * with the group's name, type ("Public", "ChatRoom", ...), owner, join type and members. Owner
 * and join type are kept only: the IM stand-in makes the creating user the owner and lets anyone
 * join.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo extends ChatInfo {

    private String groupName;
    private String groupType;
    private String owner;
    private int joinType;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}
