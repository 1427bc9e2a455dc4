/*
 * Shows clan members as search-result cards in a RecyclerView. onCreateViewHolder inflates the
 * card layout, and onBindViewHolder fills the avatar, online dot, name, gems and level from each
 * row's MyClanUserInfo. The holder opens UserMainActivity when the info area is tapped. The list
 * is held by reference and replaced whole by showSearchResult, which redraws every row and then
 * tells the MyMembersView to hide its dialog. The card layout also has follow and block controls,
 * which are hidden here and have no action.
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
import com.valtevio.android.domain.model.MyClanUser;
import com.valtevio.android.domain.model.MyClanUserInfo;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.fragment.view.MyMembersView;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class SearchMembersAdapter extends RecyclerView.Adapter<SearchMembersAdapter.ResultsViewHolder> {

    /**
     * Backing list, read on every bind, count and click; showSearchResult replaces the reference
     * rather than copying the rows.
     */
    private List<MyClanUser> mResultsLists;
    private Context mCtx;
    /**
     * One instance, made in the constructor and reused on every tap, whose getClanUserInfo builds
     * the Parcelable handed to UserMainActivity.
     */
    private MyClanUserInfo clanUserInfoParams;
    /**
     * Given to every holder as its click listener, and told to hide its dialog after each new
     * result set.
     */
    private MyMembersView mView;

    public SearchMembersAdapter (List<MyClanUser> mResultsLists, Context mCtx, MyMembersView mView) {
        this.mResultsLists = mResultsLists;
        this.mCtx = mCtx;
        this.mView = mView;
        clanUserInfoParams = new MyClanUserInfo();
    }

    @Override
    public ResultsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_search_results, parent, false);
        return new ResultsViewHolder(v, mView);
    }

    @Override
    public void onBindViewHolder(ResultsViewHolder holder, int position) {

        MyClanUser data = mResultsLists.get(position);

        // Glide loads the avatar asynchronously into the recycled view, and the placeholder shows
        // until it arrives, replacing any image left from an earlier row.
        Glide.with(mCtx).load(data.getMyClanUserInfo().getAvatar())
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mCrcleImageViewIcon);

        // Both branches set the visibility, so a recycled holder never keeps the online dot of a
        // previous member; only the exact string "Y" counts as online.
        if (data.getMyClanUserInfo().getOnline().equals("Y"))
            holder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
        else
            holder.mCrcleImageViewStatus.setVisibility(View.GONE);

        holder.mTxtViewUserName.setText(data.getMyClanUserInfo().getName());
        // %d adds no grouping separators, so 1234 gems appear as "1234", with digits drawn per the
        // device locale.
        holder.mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", data.getMyClanUserInfo().getGems()));
        holder.mTxtViewLevel.setText(String.format(Locale.getDefault(), "%d", data.getMyClanUserInfo().getBroadcasterLevel()));
    }

    @Override
    public int getItemCount() {
        return mResultsLists.size();
    }

    /**
     * The list is swapped before notifyDataSetChanged so that the rebinding reads the new rows;
     * the dialog is hidden only after that.
     */
    public void showSearchResult(List<MyClanUser> list) {
        mResultsLists = list;
        notifyDataSetChanged();
        mView.hideDialog();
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
        private MyMembersView mListener;

        /**
         * ButterKnife.bind must run first, because it fills the view fields that the following
         * lines use.
         */
        ResultsViewHolder(View view, MyMembersView listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;

            // The follow checkbox still sends its taps to onClick, but the switch there has no
            // case for its id, so those taps do nothing.
            mChckBoxFollow.setOnClickListener(this);
            mLnrLayoutInfo.setOnClickListener(this);

            // INVISIBLE keeps the space these controls take, so the row layout matches the other
            // lists that use this card.
            mChckBoxFollow.setVisibility(View.INVISIBLE);
            mImgViewBlock.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View view) {
            // The member is looked up at tap time from the holder's adapter position, so a
            // recycled holder acts on the row it now shows.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            MyClanUser mData = getProfileInfo(position);

            switch (view.getId()) {
                case R.id.linearLayoutInfo:
                    mListener.hideKeyboard();

                    Bundle arg = new Bundle();
                    arg.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
                    // The converted member info and the is-live flag, set to false, are the only
                    // extras UserMainActivity gets from this list.
                    arg.putParcelable(mCtx.getResources().getString(R.string.params_clan_search_info), clanUserInfoParams.getClanUserInfo(mData.getMyClanUserInfo()));

                    Intent intent = new Intent(mCtx, UserMainActivity.class);
                    intent.putExtras(arg);
                    mCtx.startActivity(intent);
                    break;
            }
        }
    }

    private MyClanUser getProfileInfo(int position) {
        return mResultsLists.get(position);
    }

}
