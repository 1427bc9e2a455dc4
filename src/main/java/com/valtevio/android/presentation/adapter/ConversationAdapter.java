package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.model.PrivateConversations;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Chat list adapter that shows each message in one of two card layouts, chosen per row from the
 * message's isSelf value.
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the two must
     * stay in step.
     */
    private static final int TYPE_SENDER = 0;
    private static final int TYPE_RECEIVER = 1;

    private List<PrivateConversations> mConversationLists;
    private Context mCtx;

    public ConversationAdapter(List<PrivateConversations> mConversationLists, Context mCtx) {
        this.mConversationLists = mConversationLists;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        if (viewType == TYPE_SENDER) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_sender_conversation, parent, false);
            return new SenderViewHolder(view);
        } else if (viewType == TYPE_RECEIVER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_receiver_conversation, parent, false);
            return new ReceiverViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PrivateConversations conversations = mConversationLists.get(position);

        // Dispatches on holder class, not view type. Both holders expose the same four fields.
        if (holder instanceof SenderViewHolder) {

            SenderViewHolder senderViewHolder = (SenderViewHolder) holder;

            // A failed avatar load falls back to the default icon. The image is cropped to a
            // circle either way.
            Glide.with(mCtx)
                    .load(conversations.getAvatar())
                    .error(R.mipmap.icon_avatar_default)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(senderViewHolder.mCrcleImageViewIcon);

            // Only the exact string "Y" shows the online dot; any other value hides it. Both
            // branches set visibility because recycled holders keep the previous row's state.
            if (conversations.getOnline().equals("Y")) {
                senderViewHolder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
            } else {
                senderViewHolder.mCrcleImageViewStatus.setVisibility(View.GONE);
            }

            senderViewHolder.mTxtViewUserName.setText(conversations.getUserName());
            senderViewHolder.mTxtViewConversation.setText(conversations.getConversation());

        } else if (holder instanceof ReceiverViewHolder) {

            ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;

            Glide.with(mCtx)
                    .load(conversations.getAvatar())
                    .error(R.mipmap.icon_avatar_default)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(receiverViewHolder.mCrcleImageViewIcon);

            if (conversations.getOnline().equals("Y")) {
                receiverViewHolder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
            } else {
                receiverViewHolder.mCrcleImageViewStatus.setVisibility(View.GONE);
            }

            receiverViewHolder.mTxtViewUserName.setText(conversations.getUserName());
            receiverViewHolder.mTxtViewConversation.setText(conversations.getConversation());

        }

    }

    @Override
    public int getItemCount() {
        return mConversationLists.size();
    }

    /**
     * Keeps the caller's list reference, not a copy, and redraws every row.
     */
    public void updateConversations(List<PrivateConversations> mConversationLists) {
        this.mConversationLists = mConversationLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive. Only "true" selects the sender layout; any other
        // string gives the receiver layout.
        if (mConversationLists.get(position).getIsSelf().equals("true")) {
            return TYPE_SENDER;
        }
        return TYPE_RECEIVER;
    }

    /**
     * Binds the same view IDs as ReceiverViewHolder, so both card layouts must define all four.
     */
    public class SenderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;

        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;

        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;

        @BindView(R.id.textViewConversation)
        TextView mTxtViewConversation;

        public SenderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ReceiverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;

        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;

        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;

        @BindView(R.id.textViewConversation)
        TextView mTxtViewConversation;

        public ReceiverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
