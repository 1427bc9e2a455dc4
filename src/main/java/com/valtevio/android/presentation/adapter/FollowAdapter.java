/*
 * A RecyclerView adapter that shows follow entries as rows with an avatar, a name with an optional
 * bold clan prefix, gems, level, an online dot and a checkbox. Binding picks the user to show
 * (followed user or follower) and the checkbox state. It bases them on which host view was passed
 * (MyFollowView or UserMainView), the local DBFollowingList, the static FollowFragment.followType
 * and the new-message and group-chat flags. Outside group mode, a checkbox tap reports a follow or
 * unfollow to whichever host listener is set. In group mode it edits the shared static selection
 * CreateMessageFragment.info and refreshes the two adapters that show it. Tapping the info area
 * opens a private chat or the user's profile.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.FollowUserInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.activity.view.UserMainView;
import com.valtevio.android.presentation.fragment.CreateMessageFragment;
import com.valtevio.android.presentation.fragment.FollowFragment;
import com.valtevio.android.presentation.fragment.view.MyFollowView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {

    /**
     * Held by reference; onBindViewHolder, getItemCount and getFollow all read this same list, and
     * only updateFollowList replaces it.
     */
    private List<FollowList> mFollowLists;
    private Context mCtx;
    /**
     * Whether mView or mUserMainView is null decides which binding branch runs, and which listener
     * the holders call.
     */
    private MyFollowView mView;
    private UserMainView mUserMainView;
    private Activity mAct;
    /**
     * Only used to turn a tapped FollowUserInfo into the parcelable profile passed to
     * UserMainActivity.
     */
    private FollowUserInfo mFollowUserInfoParams;
    /**
     * Local store, queried by user id to decide whether a row is already followed, and by follow
     * id to find the stored unfollow_id.
     */
    private DBFollowingList dbFollowingList;
    /**
     * Rows whose shown user has this id get special checkbox handling, and info taps on them are
     * ignored.
     */
    private int userId;
    private boolean isCreateNewMsg;
    private boolean isGroupChat;

    /**
     * Leaves isGroupChat at its default false.
     */
    public FollowAdapter(Activity activity, List<FollowList> followLists, Context ctx, MyFollowView view, UserMainView userMainView, int id, boolean isCrateMsg) {
        mFollowLists = followLists;
        mAct = activity;
        mCtx = ctx;
        mView = view;
        mUserMainView = userMainView;
        mFollowUserInfoParams = new FollowUserInfo();
        dbFollowingList = new DBFollowingList(ctx);
        userId = id; //Current USER ID
        isCreateNewMsg = isCrateMsg;
    }

    public FollowAdapter(Activity activity, List<FollowList> followLists, Context ctx, MyFollowView view, UserMainView userMainView, int id, boolean isCrateMsg, boolean isGroupChat){
        mFollowLists = followLists;
        mAct = activity;
        mCtx = ctx;
        mView = view;
        mUserMainView = userMainView;
        mFollowUserInfoParams = new FollowUserInfo();
        dbFollowingList = new DBFollowingList(ctx);
        userId = id; //Current USER ID
        isCreateNewMsg = isCrateMsg;
        this.isGroupChat = isGroupChat;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_follow, parent, false);
        // Both host views go to the holder; its callbacks use mUserMainView whenever mView is
        // null.
        return new FollowViewHolder(view, mView, mUserMainView);
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {
        FollowList info = mFollowLists.get(position);
        // First branch: a followed user with no UserMainView host. With followType 1, the current
        // user's own row has its box hidden but checked. Otherwise the box is checked exactly when
        // the DB already holds the user's id.
        if (info.getFollowUser() != null && mUserMainView == null) {
            //BY USER ID
            if(isGroupChat) {
                // Group mode swaps in a bullet-style checkbox background; nothing here sets it
                // back when the mode is switched off.
                holder.mChckBoxFollow.setBackground(mCtx.getDrawable(R.drawable.checkbox_bullet_selector));
            }
            if (info.getFollowUserId() == userId && FollowFragment.followType == 1) {
                holder.mChckBoxFollow.setVisibility(View.GONE);
                holder.mChckBoxFollow.setChecked(true);
            }else if(!dbFollowingList.checkDuplicate(info.getFollowUserId())) {
                holder.mChckBoxFollow.setVisibility(View.VISIBLE);
                holder.mChckBoxFollow.setChecked(false);
            }else {
                holder.mChckBoxFollow.setVisibility(View.VISIBLE);
                holder.mChckBoxFollow.setChecked(true);
            }

            if (info.getFollowUser().getClanPrefix() != null) {
                setUpView(holder, info.getFollowUser().getAvatar(), info.getFollowUser().getName(),
                        info.getFollowUser().getGems(), info.getFollowUser().getBroadcasterLevel(), info.getFollowUser().getOnline(), info.getFollowUser().getClanPrefix());
            } else {
                setUpView(holder, info.getFollowUser().getAvatar(), info.getFollowUser().getName(),
                        info.getFollowUser().getGems(), info.getFollowUser().getBroadcasterLevel(), info.getFollowUser().getOnline(), null);
            }
        } else if (info.getFollowUser() != null && mView == null) {
            //BY USER ID
            if (info.getFollowUserId() == userId && FollowFragment.followType == 1) {
                // Reached only with a followed user, a UserMainView host and no MyFollowView. It
                // matches the branch above, except the current user's own row is hidden and
                // unchecked.
                holder.mChckBoxFollow.setVisibility(View.GONE);
                holder.mChckBoxFollow.setChecked(false);
            }else if(!dbFollowingList.checkDuplicate(info.getFollowUserId())) {
                holder.mChckBoxFollow.setVisibility(View.VISIBLE);
                holder.mChckBoxFollow.setChecked(false);
            }else {
                holder.mChckBoxFollow.setVisibility(View.VISIBLE);
                holder.mChckBoxFollow.setChecked(true);
            }

            if (info.getFollowUser().getClanPrefix() != null) {
                setUpView(holder, info.getFollowUser().getAvatar(), info.getFollowUser().getName(),
                        info.getFollowUser().getGems(), info.getFollowUser().getBroadcasterLevel(), info.getFollowUser().getOnline(), info.getFollowUser().getClanPrefix());
            } else {
                setUpView(holder, info.getFollowUser().getAvatar(), info.getFollowUser().getName(),
                        info.getFollowUser().getGems(), info.getFollowUser().getBroadcasterLevel(), info.getFollowUser().getOnline(), null);
            }
        } else if (info.getFollowerUser() != null) {
            //BY FOLLOWER USER ID
            if (info.getFollowerUser().getId() == userId && FollowFragment.followType == 1) {
                holder.mChckBoxFollow.setVisibility(View.GONE);
                holder.mChckBoxFollow.setChecked(false);
            } else if(!dbFollowingList.checkDuplicate(info.getFollowerUser().getId())) {
                holder.mChckBoxFollow.setVisibility(View.VISIBLE);
                holder.mChckBoxFollow.setChecked(false);
            } else {
                // Unlike the two branches above, a follower who is already followed gets no
                // visible box, so this row offers no unfollow.
                holder.mChckBoxFollow.setVisibility(View.GONE);
                holder.mChckBoxFollow.setChecked(true);
            }

            if (info.getFollowerUser().getClanPrefix() != null) {
                setUpView(holder, info.getFollowerUser().getAvatar(), info.getFollowerUser().getName(),
                        info.getFollowerUser().getGems(), info.getFollowerUser().getBroadcasterLevel(), info.getFollowerUser().getOnline(), info.getFollowerUser().getClanPrefix());
            } else {
                setUpView(holder, info.getFollowerUser().getAvatar(), info.getFollowerUser().getName(),
                        info.getFollowerUser().getGems(), info.getFollowerUser().getBroadcasterLevel(), info.getFollowerUser().getOnline(), null);
            }
        }

        // This runs after the per-row branches, so it overrides their checkbox state. New-message
        // mode hides the box. Group chat checks a row only if it is in the selection kept in
        // CreateMessageFragment.info.
        if(isCreateNewMsg && !isGroupChat) {
            holder.mChckBoxFollow.setVisibility(View.GONE);
        }else if(isGroupChat){
            //Check only the members already selected
            boolean selected = false;
            // Only rows with a followed user can match the selection, so other rows are always
            // unchecked in group mode.
            if (info.getFollowUser() != null) {
                for (SearchInfo search : CreateMessageFragment.info) {
                    // Matching compares chumsId with equals, so a row counts as selected when some
                    // selection entry carries an equal chumsId.
                    if (search.getChumsId().equals(info.getFollowUser().getChumsId())) {
                        selected = true;
                        break;
                    }
                }
            }
            holder.mChckBoxFollow.setChecked(selected);
        }
    }

    /**
     * Fills the shared row views for whichever user the caller chose. Every view is set on each
     * call, so a recycled holder shows no stale values.
     */
    private void setUpView(FollowViewHolder holder, String avatar,
                           String name, Integer gems,
                           Integer level, String online, String clanPrefix) {
        Glide.with(mCtx).load(avatar)
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mCrcleImageViewIcon);

        if (clanPrefix != null) {
            // Both cases produce the same markup. With prefix "AB", the name "Sam" becomes
            // "<b>AB</b> Sam". The name "AB Sam" is cut after "AB " to "Sam", giving the same
            // result, so the prefix is never doubled.
            if(!name.startsWith(clanPrefix + " ")) {
                StringUtils.initHTML(holder.mTxtViewUserName,
                        "<b>" + clanPrefix + "</b>" + " " + name);
            } else {
                // Strip the leading prefix literally; the prefix may contain regex characters
                String replacedName = name.substring(clanPrefix.length() + 1);
                try {
                    StringUtils.initHTML(holder.mTxtViewUserName,
                            "<b>" + clanPrefix + "</b>" + " " + replacedName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.mTxtViewUserName.setText(name);
        }

        // The default locale decides the digit shapes, and a null Integer is formatted as the text
        // "null".
        holder.mTxtViewGems.setText(String.format(Locale.getDefault(), "%d",
                gems));

        holder.mTxtViewLevel.setText(String.format(Locale.getDefault(), "%d",
                level));

        // Only the exact string "Y" shows the status dot; any other value, such as "y" or "N",
        // hides it.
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
     * Swaps in the new list reference and redraws every row, with no item-level change events.
     */
    public void updateFollowList(List<FollowList> followLists) {
        mFollowLists = followLists;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows, so onBindViewHolder sets every box from the selection when switching into
     * group mode.
     */
    public void updateCreateGroupChat(boolean isGroup) {
        isGroupChat = isGroup;
        notifyDataSetChanged();
    }

    /**
     * Opens a one-to-one chat in new-message mode, otherwise the tapped user's profile. Taps on
     * the current user do nothing.
     */
    private void onTappedInfo(FollowUserInfo info) {
        if (info.getId() == userId) {
            return; //For current user don't do anything
        }

        if (isCreateNewMsg) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            // The chat is addressed by chumsId, not by the user id used elsewhere in this adapter.
            chatInfo.setId(String.valueOf(info.getChumsId()));
            chatInfo.setChatName(info.getName());
            Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            // Lets startActivity work when mCtx is not an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        } else {
            LogUtils.d("FOLLOWSIZE", "" + dbFollowingList.numberOfRows());
            Bundle params = new Bundle();
            // Extras are keyed by string resources, so the receiving activity must read the same
            // resource keys.
            params.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
            params.putParcelable(mCtx.getResources().getString(R.string.params_follow_info),
                    mFollowUserInfoParams.getProfileInfo(info));
            Intent intent = new Intent(mCtx, UserMainActivity.class);
            intent.putExtras(params);
            mCtx.startActivity(intent);
            // Inside a UserMainView host, the current screen finishes, so the opened profile
            // replaces it rather than stacking on top.
            if (mUserMainView != null) {
                mAct.finish();
            }
        }
    }

    /**
     * A non-static inner class, so its click handling reads the adapter's isGroupChat, userId,
     * dbFollowingList and mCtx directly.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;
        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.textViewGems)
        TextView mTxtViewGems;
        @BindView(R.id.textViewLevel)
        TextView mTxtViewLevel;
        @BindView(R.id.checkBoxFollow)
        CheckBox mChckBoxFollow;

        private MyFollowView mListener;
        private UserMainView mUserMainListener;

        FollowViewHolder(View itemView, MyFollowView listener, UserMainView userMainViewListener) {
            super(itemView);
            // Must run before the listeners are set below, because the @BindView fields are null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            mListener = listener;
            mUserMainListener = userMainViewListener;

            //Register listener
            mChckBoxFollow.setOnClickListener(this);
            mLnrLayoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the holder is being removed. getFollow then returns
            // null, and the user sees an error message.
            FollowList info = getFollow(getAdapterPosition());
            if (info != null) {
                switch (v.getId()) {
                    case R.id.checkBoxFollow:
                        // Outside group mode, the ids sent depend on the entry kind. A follower
                        // row passes the follower's id for both userId and followId. An entry
                        // owned by the current user passes the followed user's id and the entry's
                        // own id. Any other followed entry passes the followed user's id twice.
                        if(!isGroupChat) {
                            Boolean isChecked = ((CheckBox) v).isChecked();
                            if (info.getFollowerUser() != null) {
                                onTapped(isChecked, info.getFollowerUserId(), info.getFollowerUserId(), info.getFollowerUser().getChumsId().toString());
                                // Hiding the box right after the tap allows one follow action per
                                // bind; the next rebind recomputes visibility from the DB.
                                mChckBoxFollow.setVisibility(View.GONE);
                            } else if (info.getFollowUser() != null && info.getUserId() == userId) {
                                onTapped(isChecked, info.getFollowUser().getId(), info.getId(), info.getFollowUser().getChumsId().toString());
                                mChckBoxFollow.setVisibility(View.GONE);
                            } else if (info.getFollowUser() != null && info.getUserId() != userId) {
                                onTapped(isChecked, info.getFollowUser().getId(), info.getFollowUserId(), info.getFollowUser().getChumsId().toString());
                            }
                        }else {
                            // index ends at the matching entry's position, or at the list size
                            // when there is none. For example, with selection [A, B] and this row
                            // B, index is 1.
                            int index = 0;
                            Boolean isChecked = ((CheckBox) v).isChecked();
                            for (SearchInfo search : CreateMessageFragment.info) {
                                if(search.getChumsId().equals(info.getFollowUser().getChumsId())) {
                                    break;
                                }
                                index++;
                            }
                            // Checking adds a new SearchInfo copied from the followed user;
                            // unchecking removes the entry found above by its position.
                            if(isChecked) {
                                SearchInfo search = new SearchInfo();
                                search.setVipSubscription(info.getFollowUser().getVipSubscription());
                                search.setAvatar(info.getFollowUser().getAvatar());
                                search.setChumsId(info.getFollowUser().getChumsId());
                                search.setId(info.getFollowUser().getId());
                                search.setOnline(info.getFollowUser().getOnline());
                                search.setClanPrefix(info.getFollowUser().getClanPrefix());
                                search.setName(info.getFollowUser().getName());
                                CreateMessageFragment.info.add(search);
                            } else {
                                if(!CreateMessageFragment.info.isEmpty())
                                CreateMessageFragment.info.remove(index);
                            }
                            // Both selection adapters get the same shared list object after every
                            // change.
                            CreateMessageFragment.mGroupMemberAdapter.updateMemberList(CreateMessageFragment.info);
                            CreateMessageFragment.mGroupMemberSelectedAdapter.updateSelectedMemberList(CreateMessageFragment.info);
                        }
                        break;

                    case R.id.linearLayoutInfo:
                        // Info taps are ignored in group mode, so picking members never leaves
                        // this screen.
                        if(!isGroupChat) {
                            if (info.getFollowUser() != null) {
                                onTappedInfo(info.getFollowUser());
                            } else if (info.getFollowerUserId() != null) {
                                onTappedInfo(info.getFollowerUser());
                            }
                        }
                        break;
                }
            } else {
                if (mListener != null) {
                    mListener.showMessage("Error occurred... Please try again!");
                } else {
                    mUserMainListener.showMessage("Error occurred... Please try again!");
                }
            }
        }

        /**
         * The userId parameter hides the adapter's userId field inside this method. A follow is
         * reported straight to the host. An unfollow to a UserMainView host first looks up the
         * stored unfollow_id for followId. Both messages append the name as shown on screen, clan
         * prefix included.
         */
        private void onTapped(Boolean isChecked, Integer userId, Integer followId, String chumsId) {
            if (isChecked) {
                if (mListener != null) {
                    mListener.onTappedFollow(followId, chumsId, mCtx.getResources()
                            .getString(R.string.text_you_followed) + mTxtViewUserName.getText());
                } else {
                    mUserMainListener.onTappedFollow(userId, followId, chumsId, mCtx.getResources()
                            .getString(R.string.text_you_followed) + mTxtViewUserName.getText());
                }
            } else {
                if (mListener != null) {
                    mListener.onTappedUnFollow(followId, chumsId,
                            mCtx.getResources().getString(R.string.text_you_unfollowed) + mTxtViewUserName.getText());
                } else {
                    Cursor cursor = dbFollowingList.getId(followId);
                    cursor.moveToFirst();
                    // moveToFirst returns false on an empty cursor, so nothing is reported when
                    // the DB has no row for followId.
                    if (cursor.moveToFirst()) {
                        int unFollowId = cursor.getInt(cursor.getColumnIndex("unfollow_id"));
                        mUserMainListener.onTappedUnFollow(unFollowId, chumsId, mCtx.getResources()
                                .getString(R.string.text_you_unfollowed) + mTxtViewUserName.getText());
                    }
                    // Closed on both the found and the not-found paths.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Turns any failed lookup, such as position -1 or a list shortened since binding, into null,
     * which onClick reports as an error.
     */
    private FollowList getFollow(int adapterPosition) {
        try {
            return mFollowLists.get(adapterPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
