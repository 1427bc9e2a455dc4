/*
 * Shows search results as rows that either start a private chat or pick group members, and keeps
 * the group selection in the static list CreateMessageFragment.info, which it shares with that
 * fragment. onBindViewHolder reads that list and the block set to draw each row. A tap goes
 * through ResultsViewHolder.onClick, which either opens PrivateMessageActivity, toggles membership
 * through addToList and refreshes the fragment's two member adapters, or passes the user to the
 * SearchView's onTappedBlock. showSearchResult, updateBlockList and updateGroupChat each replace
 * one piece of state and redraw all rows.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.fragment.CreateMessageFragment;
import com.valtevio.android.presentation.fragment.view.SearchView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class NewMessageSearchAdapter extends RecyclerView.Adapter<NewMessageSearchAdapter.ResultsViewHolder> {
    private List<SearchInfo> mResultsLists;
    private Context mCtx;
    /**
     * When true, rows show their checkbox and a tap on the info area does not open a chat.
     */
    private boolean isCreatingGroup;
    private SearchInfo profileInfoParams;
    private DBFollowingList dbFollowingList;
    /**
     * Chums ids stored as strings, matching String.valueOf(getChumsId()). A row whose id is in
     * this set has its block icon made INVISIBLE, so the icon keeps its space.
     */
    private HashSet<String> blockUsers;
    private SearchView mView;

    public NewMessageSearchAdapter(List<SearchInfo> resultsLists, Context mCtx, SearchView view, boolean isCreatingGroup) {
        this.mResultsLists = resultsLists;
        this.mCtx = mCtx;
        mView = view;
        profileInfoParams = new SearchInfo();
        dbFollowingList = new DBFollowingList(mCtx);
        blockUsers = new HashSet<>();
        this.isCreatingGroup = isCreatingGroup;
    }

    @NonNull
    @Override
    public ResultsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_seach_result_new_msg, parent, false);
        return new NewMessageSearchAdapter.ResultsViewHolder(layout, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultsViewHolder holder, int position) {
        SearchInfo info = mResultsLists.get(position);
        Glide.with(mCtx)
                .load(info.getAvatar())
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mCrcleImageViewIcon);

        // getOnline() must be non-null here. Only the exact value "Y" shows the status dot.
        if (info.getOnline().equals("Y")) {
            holder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mCrcleImageViewStatus.setVisibility(View.GONE);
        }

        // With a clan prefix, the name is drawn as a bold prefix followed by the name. A leading
        // "prefix " is cut off first so it does not appear twice. For prefix "ABC", both "ABC Sam"
        // and "Sam" give "<b>ABC</b> Sam".
        if (info.getClanPrefix() != null) {
            if (!info.getName().startsWith(info.getClanPrefix() + " ")) {
                StringUtils.initHTML(holder.mTxtViewUserName,"<b>" + info.getClanPrefix() + "</b> "+ info.getName());
            } else {
                String name = info.getName().substring((info.getClanPrefix() + " ").length());
                try {
                    StringUtils.initHTML(holder.mTxtViewUserName, "<b>" + info.getClanPrefix() + "</b> " + name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.mTxtViewUserName.setText(info.getName());
        }

        holder.mTxtViewGems.setText(String.format(Locale.getDefault(),"%d", info.getGems()));
        holder.mTxtViewLevel.setText(String.format(Locale.getDefault(),"%d", info.getBroadcasterLevel()));

        // Rows are recycled, so the checkbox state is recomputed from the shared selection on
        // every bind. A row counts as selected when any selected entry has the same chums id
        // value, even if it is a different SearchInfo object.
        if (CreateMessageFragment.info != null) {
            if (!CreateMessageFragment.info.isEmpty()) {
                boolean isSelected = CreateMessageFragment.info.stream().anyMatch(f -> f.getChumsId().intValue() == info.getChumsId().intValue());
                holder.mChckBoxAddToGroup.setChecked(isSelected);
            } else {
                holder.mChckBoxAddToGroup.setChecked(false);
            }
        } else {
            holder.mChckBoxAddToGroup.setChecked(false);
        }

        // Visibility is set in both branches because a recycled row may still carry the previous
        // user's state.
        if (blockUsers.contains(String.valueOf(info.getChumsId()))) {
            holder.mImgViewBlock.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgViewBlock.setVisibility(View.VISIBLE);
        }

        // This setting follows isCreatingGroup and replaces whatever visibility the holder
        // constructor gave the checkbox.
        if (!isCreatingGroup) {
            holder.mChckBoxAddToGroup.setVisibility(View.GONE);
        } else {
            holder.mChckBoxAddToGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mResultsLists.size();
    }

    /**
     * Inner class, so each holder reads the adapter's current isCreatingGroup and mCtx and can
     * call addToList and getProfileInfo.
     */
    public class ResultsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearLayoutInfo) LinearLayout mLnrLayoutInfo;
        @BindView(R.id.circleImageViewUserAvatar) CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus) CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.textViewUserName) TextView mTxtViewUserName;
        @BindView(R.id.textViewGems) TextView mTxtViewGems;
        @BindView(R.id.textViewLevel) TextView mTxtViewLevel;

        @BindView(R.id.checkBoxAddGroup) CheckBox mChckBoxAddToGroup;
        @BindView(R.id.imageViewBlock) ImageView mImgViewBlock;

        private SearchView mListener;

        ResultsViewHolder(View itemView, SearchView listener) {
            super(itemView);

            // Fills the @BindView fields. It must run before the listener setup below uses them.
            ButterKnife.bind(this, itemView);

            mListener = listener;

            if (isCreatingGroup) {
                mChckBoxAddToGroup.setVisibility(View.GONE);
            } else {
                mChckBoxAddToGroup.setVisibility(View.VISIBLE);
            }

            mChckBoxAddToGroup.setOnClickListener(this);
            mLnrLayoutInfo.setOnClickListener(this);
            mImgViewBlock.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be -1 once the row is no longer bound. getProfileInfo then
            // returns null, and every branch tolerates a null info.
            SearchInfo info = getProfileInfo(getAdapterPosition());

            switch (v.getId()) {
                case R.id.linearLayoutInfo:
                    mListener.hideKeyboard();
                    // In group mode, a tap on the info area only hides the keyboard.
                    if (!isCreatingGroup && info != null) {
                        // Builds a one-to-one conversation keyed by the user's chums id.
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mCtx is not an
                        // Activity.
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(String.valueOf(info.getChumsId()));
                        chatInfo.setChatName(info.getName());

                        Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }
                    break;
                case R.id.checkBoxAddGroup:
                    addToList(v, info);
                    break;
                case R.id.imageViewBlock:
                    if (info != null) {
                        mListener.onTappedBlock(info);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the given list by reference, so later changes to it show on the next redraw.
     */
    public void showSearchResult(List<SearchInfo> results) {
        mResultsLists = results;
        notifyDataSetChanged();
    }

    public void updateBlockList(HashSet<String> blockList) {
        blockUsers = blockList;
        notifyDataSetChanged();
    }

    public void updateGroupChat(boolean isGroup) {
        isCreatingGroup = isGroup;
        notifyDataSetChanged();
    }

    /**
     * Reads the checkbox state after the click has toggled it: checked adds info to the shared
     * selection and unchecked removes it. Removal uses List.remove(Object), so it only finds an
     * entry that SearchInfo's equals matches. Nothing happens when info or the shared list is
     * null; otherwise both fragment adapters receive the same updated list.
     */
    private void addToList(View view, SearchInfo info) {
        boolean isCheckBoxSelect = ((CheckBox) view).isChecked();
        if (info != null && CreateMessageFragment.info != null) {
            if (isCheckBoxSelect) {
                CreateMessageFragment.info.add(info);
            } else {
                if (!CreateMessageFragment.info.isEmpty()) {
                    CreateMessageFragment.info.remove(info);
                }
            }
            CreateMessageFragment.mGroupMemberAdapter.updateMemberList(CreateMessageFragment.info);
            CreateMessageFragment.mGroupMemberSelectedAdapter.updateSelectedMemberList(CreateMessageFragment.info);
        }
    }

    /**
     * Returns null for an empty list and, through the caught exception, for an index out of range
     * such as -1.
     */
    private SearchInfo getProfileInfo(int index) {
        try {
            if (mResultsLists.size() > 0) {
                return mResultsLists.get(index);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
