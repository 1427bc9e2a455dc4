/*
 * Connects a ConversationView to the Tencent IM SDK; every SDK result comes back through a
 * callback and is handed to the view. onStart has the view prepare listeners, the layout manager,
 * the network check and ads. initIMLogin logs in through TUIKit, then fetches the group list and
 * passes qualifying group IDs to the view. initInbox opens one group conversation and loads its
 * locally stored messages, and disbandChat deletes a group. Failures reach the user through
 * showMessage.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.presentation.fragment.view.ConversationView;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;

public class ConversationPresenterImpl implements ConversationPresenter {
    private static String TAG  = "ConversationPresenterImpl";
    private ConversationView mConversationView;
    private Context mCtx;
    /**
     * Set by initInbox and replaced on every call, so it always refers to the most recently opened
     * group.
     */
    private TIMConversation conversation;

    /////////////////////////  CONSTRUCTOR //////////////////////////////
    public ConversationPresenterImpl(ConversationView conversationView, Context context) {
        this.mConversationView = conversationView;
        mCtx = context;
    }

    /////////////////////////  ON START //////////////////////////////
    @Override
    public void onStart() {
        mConversationView.setUpListeners();

        mConversationView.setUpLayoutManager();

        mConversationView.checkNetwork();

        mConversationView.initializeAds();
    }


    @Override
    public void initInbox(String groupID) {
        // The conversation is always opened as a group conversation, so groupID must be a group
        // ID, not a user ID.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID);
        conversation.getLastMsg();

        // Reads at most 100 locally stored messages, passing null as the starting message. The
        // result goes to the view in one loadMessages call.
        conversation.getLocalMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getLocalMessage err code = " + code + ", desc = " + desc);
                mConversationView.showMessage("Error code = " + code + ", desc = " + desc);
            }
            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                mConversationView.loadMessages(msgs);
            }
        });
    }

    @Override
    public void initIMLogin(String userId) {
        // The group list is only requested inside the login success callback, because it needs a
        // logged-in session. If login fails, the view gets the module, code and message.
        TUIKit.login(userId, GenerateTestUserSig.genTestUserSig(userId), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                        mConversationView.showMessage("Error code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMGroupBaseInfo> infoList) {
                        LogUtils.d(TAG, "getGroupList success: " + infoList.size());

                        // The view is not told how many groups matched the filter. For 3 groups
                        // where 2 IDs contain "@", initGroups runs twice, and both calls receive
                        // 3.
                        for (TIMGroupBaseInfo info : infoList) {
                            if(info.getGroupId().contains("@")){
                                mConversationView.initGroups(infoList.size(), info.getGroupId());
                            }
                            LogUtils.d(TAG, info.getGroupId());
                        }

                        // An empty list is only logged; the view gets no call, so it must handle
                        // never receiving initGroups.
                        if (infoList.size() == 0) {
                            LogUtils.d(TAG, "getGroupList success but no data");
                        }
                    }
                });

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mConversationView.showMessage(module + " " +errCode + " " + errMsg);
            }
        });
    }

    @Override
    public void disbandChat(String groupID) {
        // On success the view refreshes the inbox before the confirmation text is shown. On error
        // the view shows only the SDK's description string.
        TIMGroupManager.getInstance().deleteGroup(groupID, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                mConversationView.showMessage(s);
                LogUtils.d(TAG, "login failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                mConversationView.refreshInbox();
                mConversationView.showMessage("conversation deleted");
            }
        });
    }
}
