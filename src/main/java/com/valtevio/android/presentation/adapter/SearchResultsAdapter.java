/*
 * Shows user search results as cards with an avatar, online dot, clan-prefixed name, gems, level,
 * a follow checkbox and a block button. Each tap is resolved back to the row's SearchInfo through
 * getProfileInfo. Follow, unfollow and block taps go to the SearchView listener, while taps on the
 * info area open UserMainActivity directly. The results list and the set of blocked ids are each
 * replaced by reference, through showSearchResult and updateBlockList, and each replacement is
 * followed by a full redraw. A row whose id is in the blocked set hides its block button.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.fragment.view.SearchView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ResultsViewHolder> {

    private List<SearchInfo> mResultsLists;
    /**
     * Reused instance whose getProfileInfo turns a tapped row into the Parcelable sent to
     * UserMainActivity.
     */
    private SearchInfo profileInfoParams;
    private Context mCtx;
    private DBFollowingList dbFollowingList;
    private SearchView mView;
    /**
     * Blocked user ids, kept as strings; the set starts empty, so every row shows its block button
     * until updateBlockList supplies a set.
     */
    private HashSet<String> blockUsers;

    public SearchResultsAdapter(List<SearchInfo> mResultsLists, Context mCtx, SearchView mView) {
        this.mResultsLists = mResultsLists;
        this.mCtx = mCtx;
        this.mView = mView;
        profileInfoParams = new SearchInfo();
        dbFollowingList = new DBFollowingList(mCtx);
        blockUsers = new HashSet<>();
    }

    @Override
    public ResultsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_search_results, parent, false);
        return new ResultsViewHolder(v, mView);
    }

    @Override
    public void onBindViewHolder(ResultsViewHolder holder, int position) {

        SearchInfo data = mResultsLists.get(position);

        Glide.with(mCtx).load(data.getAvatar())
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mCrcleImageViewIcon);

        if (data.getOnline().equals("Y"))
            holder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
        else
            holder.mCrcleImageViewStatus.setVisibility(View.GONE);

        // With a prefix, the name is written as HTML through StringUtils.initHTML so the prefix
        // shows in bold; without one, it is set as plain text.
        if(data.getClanPrefix() != null) {
            // if the username already starts with the clan prefix, strip it before showing the bold prefix.
            if (!data.getName().startsWith(data.getClanPrefix() + " ")) {
                // Example: prefix "ABC" with name "Sam" gives "<b>ABC</b> Sam"; the check needs
                // the prefix followed by a space, so the name "ABCSam" is left whole.
                StringUtils.initHTML(holder.mTxtViewUserName, "<b>" + data.getClanPrefix() + "</b> " + data.getName());
            } else {
                // Only the leading prefix is removed: prefix "ABC" with name "ABC Sam
                // ABC" gives "Sam ABC", which shows as "<b>ABC</b> Sam ABC".
                String name = data.getName().substring((data.getClanPrefix() + " ").length());

                try{
                    StringUtils.initHTML(holder.mTxtViewUserName, "<b>" + data.getClanPrefix() +"</b> " + name);
                }catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else
            holder.mTxtViewUserName.setText(data.getName());

        holder.mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", data.getGems()));
        holder.mTxtViewLevel.setText(String.format(Locale.getDefault(), "%d", data.getBroadcasterLevel()));

        // The checkbox is set in both cases because the holder is recycled; setChecked does not
        // fire the OnClickListener, so binding never sends a follow or unfollow.
        if (data.isFollowed()) {
            holder.mChckBoxFollow.setChecked(true);
        }
        else {
            holder.mChckBoxFollow.setChecked(false);
        }

        // getChumsId goes through String.valueOf to match the set's string entries; a blocked
        // user's button is made INVISIBLE, so the row keeps its layout.
        if (blockUsers.contains(String.valueOf(data.getChumsId()))) {
            holder.mImgViewBlock.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgViewBlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mResultsLists.size();
    }

    /**
     * The list is used by reference, so later changes to it show only after another notify call.
     */
    public void showSearchResult(List<SearchInfo> list) {
        mResultsLists = list;
        notifyDataSetChanged();
    }

    /**
     * The set is also held by reference; adding to it later without calling this method will not
     * redraw the rows.
     */
    public void updateBlockList (HashSet<String> blockUsers) {
        this.blockUsers = blockUsers;
        notifyDataSetChanged();
    }

    public class ResultsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textViewUserName)        TextView mTxtViewUserName;
        @BindView(R.id.textViewGems)            TextView mTxtViewGems;
        @BindView(R.id.textViewLevel)           TextView mTxtViewLevel;
        @BindView(R.id.circleImageViewUserAvatar)         CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus)       CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.linearLayoutInfo)  LinearLayout mLnrLayoutInfo;
        @BindView(R.id.checkBoxFollow)    CheckBox mChckBoxFollow;
        @BindView(R.id.imageViewBlock)    ImageView mImgViewBlock;
        private SearchView mListener;

        ResultsViewHolder(View view, SearchView listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;

            mChckBoxFollow.setOnClickListener(this);
            mLnrLayoutInfo.setOnClickListener(this);
            // All three controls share this holder as their listener, and onClick tells them apart
            // by view id.
            mImgViewBlock.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // data is null when the list is empty or the position is out of range, and every case
            // below checks this before acting.
            SearchInfo data = getProfileInfo(getAdapterPosition());

            switch (view.getId()) {
                case R.id.checkBoxFollow:
                    // The checkbox has already toggled when onClick runs, so isChecked is the new
                    // state: checked means the user just followed.
                    CheckBox cb = (CheckBox) view;
                    boolean isChecked = cb.isChecked();

                    if (data != null) {
                        if (isChecked) {
                            // The message joins the localized text with what the name view
                            // currently shows, so it includes the clan prefix with its bold
                            // styling removed by getText's plain form, such as "ABC Sam".
                            mListener.onTappedFollow(data.getId(),
                                    data.getChumsId().toString(),
                                    mCtx.getResources().getString(R.string.text_you_followed) + mTxtViewUserName.getText());
                        } else {
                            mListener.onTappedUnFollow(data.getId(),
                                    data.getChumsId().toString(),
                                    mCtx.getResources().getString(R.string.text_you_unfollowed) + mTxtViewUserName.getText());
                        }
                    }
                    break;

                case R.id.linearLayoutInfo:
                    // The keyboard is hidden even when data turns out to be null.
                    mListener.hideKeyboard();

                    if (data != null) {
                        Bundle arg = new Bundle();
                        arg.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
                        // SearchInfo.getProfileInfo, called with true, builds the extra that the
                        // activity reads under params_search_user_info; is-live is always false
                        // here.
                        arg.putParcelable(mCtx.getResources().getString(R.string.params_search_user_info), profileInfoParams.getProfileInfo(data, true));

                        Intent intent = new Intent(mCtx, UserMainActivity.class);
                        intent.putExtras(arg);
                        mCtx.startActivity(intent);
                    }

                    break;

                case R.id.imageViewBlock: {
                    if (data != null) {
                        // The whole SearchInfo is handed over; the block buttons change only when
                        // updateBlockList is later called with a new set.
                        mListener.onTappedBlock(data);
                    }
                } break;

                default:
                break;
            }
        }
    }

    /**
     * Returns null instead of throwing. An empty list gives null directly, and an index outside
     * the list, such as -1 from getAdapterPosition, is caught, printed, and also gives null.
     */
    private SearchInfo getProfileInfo(int position) {
        try {
            if (mResultsLists.size() > 0)
                return mResultsLists.get(position);
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
