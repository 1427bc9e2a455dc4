/*
 * Lists follow records as rows and opens a private chat with the user a row shows when its info
 * area is tapped. onBindViewHolder takes the user from each FollowList record, preferring
 * getFollowUser() and falling back to getFollowerUser(), and passes that user's fields to
 * setUpView. The holder's onClick makes the same choice and calls onTappedInfo, which opens
 * nothing for a user whose id equals userId. updateFollowList swaps in a new list and redraws
 * every row.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.FollowUserInfo;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.activity.view.UserMainView;
import com.valtevio.android.presentation.fragment.view.MyFollowView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewMessageSuggestedChummyAdapter extends RecyclerView.Adapter<NewMessageSuggestedChummyAdapter.ViewHolder> {
    private List<FollowList> mFollowLists;
    private Context mCtx;
    private MyFollowView mView;
    private FollowUserInfo mFollowUserInfoParams;
    private DBFollowingList dbFollowingList;
    private Activity mAct;
    /**
     * Compared with FollowUserInfo.getId() in onTappedInfo. Tapping a row whose user has this id
     * opens nothing.
     */
    private int userId;

    public NewMessageSuggestedChummyAdapter(Activity act, List<FollowList> followLists, Context ctx, MyFollowView view, int userId) {
        mFollowLists = followLists;
        mAct = act;
        mCtx = ctx;
        mView = view;
        mFollowUserInfoParams = new FollowUserInfo();
        dbFollowingList = new DBFollowingList(ctx);
        this.userId = userId;
    }

    @NonNull
    @Override
    public NewMessageSuggestedChummyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_create_new_message_c2c, parent, false);
        return new NewMessageSuggestedChummyAdapter.ViewHolder(layout, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewMessageSuggestedChummyAdapter.ViewHolder holder, int position) {
        // position must lie within mFollowLists.
        FollowList follow = mFollowLists.get(position);

        // A non-null getFollowUser() is always used for the row. Any other record falls through to
        // getFollowerUser(), which must then be non-null, or the call below throws.
        if (follow.getFollowUser() != null) {
            if (follow.getFollowUser().getClanPrefix() != null) {
                setUpView(holder, follow.getFollowUser().getAvatar(), follow.getFollowUser().getName(),
                        follow.getFollowUser().getGems(), follow.getFollowUser().getBroadcasterLevel(), follow.getFollowUser().getOnline(), follow.getFollowUser().getClanPrefix());
            } else {
                setUpView(holder, follow.getFollowUser().getAvatar(), follow.getFollowUser().getName(),
                        follow.getFollowUser().getGems(), follow.getFollowUser().getBroadcasterLevel(), follow.getFollowUser().getOnline(), null);
            }
        } else if (follow.getFollowUser() != null && mView == null) {
            if (follow.getFollowUser().getClanPrefix() != null) {
                setUpView(holder, follow.getFollowUser().getAvatar(), follow.getFollowUser().getName(),
                        follow.getFollowUser().getGems(), follow.getFollowUser().getBroadcasterLevel(), follow.getFollowUser().getOnline(), follow.getFollowUser().getClanPrefix());
            } else {
                setUpView(holder, follow.getFollowUser().getAvatar(), follow.getFollowUser().getName(),
                        follow.getFollowUser().getGems(), follow.getFollowUser().getBroadcasterLevel(), follow.getFollowUser().getOnline(), null);
            }
        } else {
            if (follow.getFollowerUser().getClanPrefix() != null) {
                setUpView(holder, follow.getFollowerUser().getAvatar(), follow.getFollowerUser().getName(),
                        follow.getFollowerUser().getGems(), follow.getFollowerUser().getBroadcasterLevel(), follow.getFollowerUser().getOnline(), follow.getFollowerUser().getClanPrefix());
            } else {
                setUpView(holder, follow.getFollowerUser().getAvatar(), follow.getFollowerUser().getName(),
                        follow.getFollowerUser().getGems(), follow.getFollowerUser().getBroadcasterLevel(), follow.getFollowerUser().getOnline(), null);
            }
        }
    }

    /**
     * Draws the avatar, name and online dot. When clanPrefix is set, name must be non-null. The
     * name is shown as a bold prefix plus the name, with a leading "prefix " cut off first so it
     * is not doubled: "ABC Sam" or "Sam" with prefix "ABC" both give "<b>ABC</b> Sam".
     */
    private void setUpView(NewMessageSuggestedChummyAdapter.ViewHolder holder, String avatar, String name, Integer gem, Integer level, String online, String clanPrefix) {
        Glide.with(mCtx)
                .load(avatar)
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mCrcleImageViewIcon);

        if (clanPrefix != null) {
            if (!name.startsWith(clanPrefix + " ")) {
                StringUtils.initHTML(holder.mTxtViewUserName, "<b>" + clanPrefix + "</b> "+ name);
            } else {
                String username = name.substring((clanPrefix + " ").length());
                try {
                    StringUtils.initHTML(holder.mTxtViewUserName, "<b>" + clanPrefix + "</b> " + username);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.mTxtViewUserName.setText(name);
        }

        // online must be non-null. Only "Y" shows the status dot, and GONE removes the dot's space
        // otherwise.
        if (online.equals("Y")) {
            holder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mCrcleImageViewStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mFollowLists.size();
    }

    /**
     * Keeps the list by reference and redraws all rows.
     */
    public void updateFollowList(List<FollowList> list) {
        mFollowLists = list;
        notifyDataSetChanged();
    }

    /**
     * The self check uses getId(), while the conversation is keyed by getChumsId().
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed when mCtx is not an Activity.
     */
    private void onTappedInfo(FollowUserInfo followUserInfo){
        if(followUserInfo.getId() == userId){
            return;
        }

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(String.valueOf(followUserInfo.getChumsId()));
        chatInfo.setChatName(followUserInfo.getName());

        Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
    }

    /**
     * Inner class, so its click handler can call the adapter's getFollow and onTappedInfo.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearLayoutInfo) LinearLayout mLnrLayoutInfo;
        @BindView(R.id.circleImageViewUserAvatar) CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus) CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.textViewUserName) TextView mTxtViewUserName;

        private MyFollowView mListener;
        private UserMainView mUserMainListener;

        ViewHolder(View itemView, MyFollowView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mListener = listener;

            // Only the info area listens for taps, so onClick sees just this view's id.
            mLnrLayoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap picks the same user the row shows: getFollowUser() whenever it is non-null, and
            // the follower otherwise. A null record (for example at position -1) does nothing.
            FollowList follow = getFollow(getAdapterPosition());
            if (follow != null) {
                if (v.getId() == R.id.linearLayoutInfo) {
                    if (follow.getFollowUser() != null) {
                        onTappedInfo(follow.getFollowUser());
                    } else if (follow.getFollowerUserId() != null) {
                        onTappedInfo(follow.getFollowerUser());
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing for an index outside the list, such as -1 when the row is
     * no longer bound.
     */
    private FollowList getFollow(int index) {
        try {
            return mFollowLists.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
