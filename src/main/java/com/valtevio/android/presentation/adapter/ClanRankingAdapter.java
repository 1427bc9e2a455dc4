/*
 * Lists ranked clans, each row with a logo, a rank number, a name, a member count and a join
 * label. updateClanRankingList drops the list's first entry, and each row's rank is its position
 * plus two. The join label is hidden once ClanActivity holds role info with a status other than
 * "0". Tapping the row or the logo opens the clan's members, and tapping join passes the clan id
 * to the ClanRankingView.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.fragment.view.ClanRankingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class ClanRankingAdapter extends RecyclerView.Adapter<ClanRankingAdapter.ViewHolder> {

    private ClanRankingView mView;
    /**
     * Must not be null: getItemCount calls size on it without a check.
     */
    private List<ClanInfo> mClanDetailsList;
    private Context mCtx;

    public ClanRankingAdapter(ClanRankingView view, List<ClanInfo> clanDetailsList, Context ctx) {
        this.mView = view;
        this.mClanDetailsList = clanDetailsList;
        this.mCtx = ctx;
    }

    @Override
    public ClanRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_clan_ranking, parent, false);
        ClanRankingAdapter.ViewHolder holder = new ClanRankingAdapter.ViewHolder(v, mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ClanRankingAdapter.ViewHolder holder, int position) {
        ClanInfo clanInfo = mClanDetailsList.get(position);

        // The same icon is used while the logo loads and if loading fails.
        Glide.with(mCtx)
                .load(clanInfo.getClanImageUrl())
                .error(R.mipmap.icon_chumchum)
                .placeholder(R.mipmap.icon_chumchum)
                .centerCrop()
                .into(holder.mCrcleImageViewClanLogo);

        // Position 0 shows rank 2 and position 3 shows rank 5.
        holder.mTxtViewClanRank.setText(String.format(Locale.getDefault(), "%d", (position + 2)));
        holder.mTxtViewClanName.setText(clanInfo.getName());

        // The count picks the plural form and is also passed as the format argument, so a count of
        // 1 and a count of 7 can use different wording.
        String numOfClanMembers = mCtx.getResources().getQuantityString(R.plurals.numberOfMembers, clanInfo.getTotalMember(), clanInfo.getTotalMember());
        holder.mTxtViewClanMembers.setText(numOfClanMembers);

        // Join shows when no role info is loaded or the status is "0", and hides otherwise. Both
        // branches set the visibility because holders are recycled.
        if (ClanActivity.mClanUserRoleInfo != null && !ClanActivity.mClanUserRoleInfo.getStatus().equals("0")) {
            holder.mTxtViewClanJoin.setVisibility(View.GONE);
        } else {
            holder.mTxtViewClanJoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mClanDetailsList.size();
    }

    /**
     * Keeps the caller's list and removes its first element in place, so the caller's list loses
     * that entry too; calling this again with the same list drops one more.
     */
    public void updateClanRankingList(List<ClanInfo> clanDetailsList) {
        this.mClanDetailsList = clanDetailsList;
        // The first entry is dropped; the listed ranks start at 2
        if (!mClanDetailsList.isEmpty()) {
            // The isEmpty check keeps remove(0) from throwing on an empty list.
            mClanDetailsList.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * One clan row; ButterKnife fills the annotated fields, and taps on the row, the logo and the
     * join label go to onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.linearLayoutClanRanking)
        LinearLayout mLnrLayoutClanRanking;

        @BindView(R.id.clanLogo)
        CircleImageView mCrcleImageViewClanLogo;

        @BindView(R.id.textViewClanRank)
        TextView mTxtViewClanRank;

        @BindView(R.id.textViewClanName)
        TextView mTxtViewClanName;

        @BindView(R.id.textViewClanMembers)
        TextView mTxtViewClanMembers;

        @BindView(R.id.textViewJoin)
        TextView mTxtViewClanJoin;

        private ClanRankingView mListener;

        public ViewHolder(View itemView, ClanRankingView listener) {
            super(itemView);
            // Must run before the listeners below are set, because the fields are null until they
            // are bound.
            ButterKnife.bind(this, itemView);
            mListener = listener;

            //Register OnClick Handler
            mLnrLayoutClanRanking.setOnClickListener(this);
            mCrcleImageViewClanLogo.setOnClickListener(this);
            mTxtViewClanJoin.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A tap on a row with no adapter position, for example while the data is changing, is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ClanInfo clanInfo = getClanInfo(position);
            switch (view.getId()) {
                // The row and the logo both lead to the same members screen.
                case R.id.linearLayoutClanRanking:
                    mListener.goToMembers(clanInfo);
                    break;
                case R.id.clanLogo:
                    mListener.goToMembers(clanInfo);
                    break;

                case R.id.textViewJoin:
                    // Only the clan id is passed for joining, not the whole ClanInfo.
                    mListener.joinClan(clanInfo.getId());
                    break;
            }
        }
    }

    /**
     * Returns the clan at the given adapter position.
     */
    private ClanInfo getClanInfo(int pos) {
        return mClanDetailsList.get(pos);
    }
}
