/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMGroupManager, the Tencent IM SDK's v2 group calls
 * (reached through V2TIMManager.getGroupManager()), made as the current login user against the
 * in-memory IMServer. The app calls setGroupMemberInfo; createGroup is for the TUIKit stand-in's
 * GroupChatManagerKit, which the app hands a V2TIMGroupInfo and V2TIMCreateGroupMemberInfo list.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /**
     * Creates the group, owned by the current user, with the listed users as members; each of them
     * gets a group system notice of the invitation. onSuccess gets the group's id.
     */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            final V2TIMValueCallback<String> callback) {
        List<String> invited = new ArrayList<>();
        if (memberList != null) {
            for (V2TIMCreateGroupMemberInfo member : memberList) {
                invited.add(member.userID());
            }
        }
        IMServer.createGroup(info.groupType(), info.groupName(), info.groupID(), invited,
                new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess(String groupID) {
                        callback.onSuccess(groupID);
                    }
                });
    }

    /** Succeeds when the current user and the member are both in the group; stores nothing. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, final V2TIMCallback callback) {
        IMServer.checkMembers(groupID, info.userID(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }
}
