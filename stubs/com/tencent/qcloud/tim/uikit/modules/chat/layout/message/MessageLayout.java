/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout, the message
 * list of TUIKit's chat screen (ChatLayout): a vertical RecyclerView with one row per message, the
 * sender's id above the message's text, right-aligned for the user's own messages.
 *
 * A long press on a row calls onMessageLongClick and a tap on the sender's id onUserIconClick. The
 * position they get counts the list's header slot as 0 (this stand-in shows no header), so message
 * i of the list is at position i + 1; showItemPopMenu takes the message's index i.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Adds the message at the bottom and scrolls to it. */
    public void addMessage(MessageInfo message) {
        mMessages.add(message);
        getAdapter().notifyItemInserted(mMessages.size() - 1);
        scrollToPosition(mMessages.size() - 1);
    }

    /** Removes every message. */
    public void clearMessages() {
        mMessages.clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows a pop menu at the anchor with one entry, "Copy", which puts the message's text on the
     * clipboard. The menu closes when the entry is tapped or outside it.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        final List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName("Copy");
        copy.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", ((MessageInfo) data).getText()));
            }
        });
        actions.add(copy);
        ListView list = new ListView(getContext());
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(actions);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        final PopupWindow window = PopWindowUtil.popupWindow(list, this, location[0], location[1]);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                actions.get(position).getActionClickListener().onActionClick(index, messageInfo);
                window.dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(new LinearLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {
            final MessageInfo message = mMessages.get(position);
            ((LinearLayout) holder.itemView).setGravity(
                    message.getTIMMessage().isSelf() ? Gravity.END : Gravity.START);
            holder.sender.setText(message.getTIMMessage().getSender());
            holder.text.setText(message.getText());
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener == null) {
                        return false;
                    }
                    mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition() + 1, message);
                    return true;
                }
            });
            holder.sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition() + 1, message);
                    }
                }
            });
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {

        final TextView sender;
        final TextView text;

        MessageHolder(LinearLayout row) {
            super(row);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 8, 24, 8);
            sender = new TextView(row.getContext());
            text = new TextView(row.getContext());
            row.addView(sender);
            row.addView(text);
        }
    }
}
