/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter, the
 * adapter of TUIKit's conversation list. One row per conversation: its title, the text of its last
 * message and a "Delete" button.
 *
 * The rows are those of the static mDataSource, which ConversationLayout.initDefault replaces with
 * a new list of the loaded conversations (the app then reads and replaces it itself), until
 * setItems gives a list to show instead; the next load shows mDataSource again. mDataSource is
 * shared by every adapter, so every conversation list shows the same source. The positions passed
 * to the listeners are those of the shown rows.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {

    public static List<ConversationInfo> mDataSource = new ArrayList<>();

    private List<ConversationInfo> mItems;
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;
    private ConversationListLayout.OnClickListener mOnClickListener;

    /** Shows items instead of mDataSource, until the list is loaded again. */
    public void setItems(List<ConversationInfo> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /** Makes dataSource the new mDataSource and shows it. */
    void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource = dataSource;
        mItems = null;
        notifyDataSetChanged();
    }

    /** The rows shown: the items set, else mDataSource. */
    List<ConversationInfo> shown() {
        return mItems != null ? mItems : mDataSource;
    }

    /** Drops the conversation from the shown rows and from mDataSource. */
    void remove(ConversationInfo info) {
        shown().remove(info);
        mDataSource.remove(info);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnClickListener(ConversationListLayout.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ConversationInfo info = shown().get(position);
        holder.title.setText(info.getTitle());
        holder.lastMessage.setText(info.getLastMessageText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener == null) {
                    return false;
                }
                mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                return true;
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.OnClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView lastMessage;
        final TextView delete;

        ViewHolder(LinearLayout row) {
            super(row);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(24, 16, 24, 16);
            LinearLayout texts = new LinearLayout(row.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(row.getContext());
            lastMessage = new TextView(row.getContext());
            texts.addView(title);
            texts.addView(lastMessage);
            delete = new TextView(row.getContext());
            delete.setText("Delete");
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(delete);
        }
    }
}
