/*
 * Lists private conversations with an avatar, online status, user name and conversation text, and
 * passes taps on to a ConversationView. A tap on a row calls goToChat and a long press calls
 * deleteChat, each with the conversation at the row's current position. The list is held by
 * reference and replaced whole by updateConversations, which redraws every row.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.view.ConversationView;
import com.valtevio.android.presentation.model.PrivateConversations;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    private List<PrivateConversations> mConversationLists;
    private Context mCtx;
    private ConversationView mView;

    public InboxAdapter(ConversationView view, List<PrivateConversations> list, Context ctx) {
        this.mView = view;
        this.mConversationLists = list;
        this.mCtx = ctx;
    }

    @NonNull
    @Override
    public InboxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_inbox, parent, false);
        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull InboxAdapter.ViewHolder holder, int position) {

        PrivateConversations info = mConversationLists.get(position);

        //Set avatar image
        Glide.with(mCtx)
                .load(info.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mCrcleImageViewIcon);

        // If user is online, show status indicator
        if (info.getOnline().equals("Y")) {
            // Shown only when getOnline() equals exactly "Y"; any other value, such as "N" or "y",
            // hides it with GONE. Both branches are needed because holders are recycled.
            holder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mCrcleImageViewStatus.setVisibility(View.GONE);
        }

        //Set user name
        holder.mTxtViewUserName.setText(info.getUserName());

        //Set conversation
        holder.mTxtViewConversation.setText(info.getConversation());
    }

    @Override
    public int getItemCount() {
        return mConversationLists.size();
    }

    /**
     * Returns the base value, so every row has the same view type and one layout serves all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.linearLayoutInbox)
        LinearLayout mLnrLayoutInbox;
        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.textViewConversation)
        TextView mTxtViewConversation;

        private ConversationView mListener;

        public ViewHolder(@NonNull View itemView, ConversationView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.mListener = listener;

            // Listeners go on the row layout, not on itemView, so taps count only inside the area
            // that layout covers.
            mLnrLayoutInbox.setOnClickListener(this);
            mLnrLayoutInbox.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position at tap time rather than keeping the bound position, since rows
            // can move after an update.
            int position = getAdapterPosition();
            // NO_POSITION (-1) means the row is being removed or laid out again, so the tap is
            // dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PrivateConversations info = getConversation(position);
            mListener.goToChat(info);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // Still returns true, so the long press is consumed and no tap follows it.
                return true;
            }
            PrivateConversations info = getConversation(position);
            mListener.deleteChat(info);
            // Returning true marks the long press as handled, so lifting the finger does not also
            // run onClick and goToChat.
            return true;
        }
    }

    /**
     * Unlike the lookups in the other adapters, this throws for an index outside the list; both
     * callers check for NO_POSITION first.
     */
    private PrivateConversations getConversation(int position) {
        return mConversationLists.get(position);
    }

    /**
     * Takes the list itself, not a copy, and positions from the old list no longer apply
     * afterwards.
     */
    public void updateConversations(List<PrivateConversations> converse) {
        mConversationLists = converse;
        notifyDataSetChanged();
    }

}
