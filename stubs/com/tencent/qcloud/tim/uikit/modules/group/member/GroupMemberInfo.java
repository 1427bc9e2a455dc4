/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo, a member of a
 * group that TUIKit creates (GroupInfo.setMemberDetails): the member's user id (account).
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
