/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout, the list
 * inside TUIKit's ConversationLayout: a vertical RecyclerView over a ConversationListAdapter, and
 * the listener types for its rows (tap, long press, and the row's delete button).
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationListAdapter());
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    /** Called on a long press of a row. */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        getAdapter().setOnItemLongClickListener(listener);
    }

    /** A tap on a row. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    /** A long press on a row. */
    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    /** A tap on a row's delete button. */
    public interface OnClickListener {
        void OnClick(View view, int position, ConversationInfo messageInfo);
    }
}
