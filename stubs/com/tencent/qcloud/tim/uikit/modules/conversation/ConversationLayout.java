/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout, TUIKit's
 * conversation list screen: a vertical LinearLayout holding a title bar and a
 * ConversationListLayout over the conversations of the user logged in to the IM stand-in
 * (com.tencent.imsdk.TIMManager).
 *
 * initDefault loads the list once, synchronously: every conversation of the logged-in user that
 * has a message, except the system one, in the order TIMManager gives them. A C2C row's id and
 * title are the peer's user id; a group row's id is the group id and its title the group's name
 * (the id when it has none). The list is not refreshed on its own: initDefault loads it again.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends LinearLayout {

    private final ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mConversationList = new ConversationListLayout(context);
    }

    /** The first TitleBarLayout child (one from the layout file), added at the top if there is none. */
    public TitleBarLayout getTitleBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TitleBarLayout) {
                return (TitleBarLayout) getChildAt(i);
            }
        }
        TitleBarLayout titleBar = new TitleBarLayout(getContext());
        addView(titleBar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    /** Shows the list below the other children and loads it (see the class comment). */
    public void initDefault() {
        if (mConversationList.getParent() == null) {
            addView(mConversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        List<ConversationInfo> infos = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = conversation.getLastMsg();
            if (conversation.getType() == TIMConversationType.System || last == null) {
                continue;
            }
            boolean group = conversation.getType() == TIMConversationType.Group;
            String id = conversation.getPeer();
            String title = group && !conversation.getGroupName().isEmpty() ? conversation.getGroupName() : id;
            infos.add(new ConversationInfo(id, title, group, new MessageInfo(last).getText()));
        }
        mConversationList.getAdapter().setDataSource(infos);
    }

    /**
     * Pins the conversation to the top of the shown rows, or unpins it (back below the pinned
     * ones) when it is pinned. Pins last until the list is loaded again.
     */
    public void setConversationTop(int position, ConversationInfo conversation) {
        conversation.setTop(!conversation.isTop());
        List<ConversationInfo> rows = mConversationList.getAdapter().shown();
        if (rows.remove(conversation)) {
            int at = 0;
            while (!conversation.isTop() && at < rows.size() && rows.get(at).isTop()) {
                at++;
            }
            rows.add(at, conversation);
        }
        mConversationList.getAdapter().notifyDataSetChanged();
    }

    /** Deletes the conversation with its messages in the IM stand-in and drops its row. */
    public void deleteConversation(int position, ConversationInfo conversation) {
        TIMManager.getInstance().deleteConversation(
                conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C,
                conversation.getId());
        mConversationList.getAdapter().remove(conversation);
    }

    /** Empties the list, until initDefault loads it again. */
    public void destroyConversation() {
        mConversationList.getAdapter().setDataSource(new ArrayList<ConversationInfo>());
    }
}
