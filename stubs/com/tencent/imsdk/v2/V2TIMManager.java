/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMManager, the Tencent IM SDK's v2 entry point. It works on
 * the same in-memory server and login state as the v1 classes (TIMManager and the rest).
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Dismisses the group, as TIMGroupManager.deleteGroup does; only its owner may. */
    public void dismissGroup(String groupID, final V2TIMCallback callback) {
        TIMGroupManager.getInstance().deleteGroup(groupID, new TIMCallBack() {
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
