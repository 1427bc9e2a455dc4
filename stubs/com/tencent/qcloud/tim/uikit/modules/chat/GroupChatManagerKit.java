/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit, TUIKit's group chat
 * calls, in the app's variant with a v2 create call. Both create the group through the IM
 * stand-in (V2TIMManager.getGroupManager().createGroup), owned by the logged-in user, with the
 * members given; onSuccess gets the new group's id, onError the IM error code and text.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupChatManagerKit {

    private static final String MODULE = "GroupChatManagerKit";

    private GroupChatManagerKit() {
    }

    /** Creates the group with groupInfo's id, name, type and members. */
    public static void createGroupChat(GroupInfo groupInfo, IUIKitCallBack callBack) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupInfo.getId());
        info.setGroupName(groupInfo.getGroupName());
        info.setGroupType(groupInfo.getGroupType());
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        if (groupInfo.getMemberDetails() != null) {
            for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                V2TIMCreateGroupMemberInfo created = new V2TIMCreateGroupMemberInfo();
                created.setUserID(member.getAccount());
                members.add(created);
            }
        }
        createGroupChatV2(info, members, null, callBack);
    }

    /** Creates the group groupInfo describes with the members given; creatorName is not used. */
    public static void createGroupChatV2(V2TIMGroupInfo groupInfo, List<V2TIMCreateGroupMemberInfo> members,
                                         String creatorName, final IUIKitCallBack callBack) {
        V2TIMManager.getGroupManager().createGroup(groupInfo, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                callBack.onSuccess(groupID);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }
        });
    }
}
