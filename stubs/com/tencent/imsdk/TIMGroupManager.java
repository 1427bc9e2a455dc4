/*
 * Stand-in for com.tencent.imsdk.TIMGroupManager, the Tencent IM SDK's group calls, made as the
 * current login user against the in-memory IMServer. Joining takes effect at once, whatever the
 * group type.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Creates a group owned by the current user; onSuccess gets its id. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callback) {
        IMServer.createGroup(param.type, param.name, param.groupId, null, callback);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        IMServer.joinGroup(groupId, callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        IMServer.quitGroup(groupId, callback);
    }

    /** Dismisses the group; only its owner may. */
    public void deleteGroup(String groupId, TIMCallBack callback) {
        IMServer.deleteGroup(groupId, callback);
    }

    /** The groups the current user is a member of. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        IMServer.groupList(callback);
    }

    public static class CreateGroupParam {

        private final String type;
        private final String name;
        private String groupId;

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
