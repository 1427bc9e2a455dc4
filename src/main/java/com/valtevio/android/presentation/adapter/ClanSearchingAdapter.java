/*
 * Shows clan search results in a RecyclerView, one card per ClanSearchInfo, with a Join or Cancel
 * action chosen from the user's clan memberships. onBindViewHolder fills in the logo, name and
 * member count and sets which action is visible. updateClanRankingList swaps both lists and
 * redraws every row. Taps go through each ViewHolder to the ClanSearchView: the card or logo opens
 * the member list, Join starts a join request guarded by the static SearchClanActivity.hasJoined
 * flag, and Cancel sends the pending membership id stored on that holder.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.ClanSearchInfo;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.SearchClanActivity;
import com.valtevio.android.presentation.activity.view.ClanSearchView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClanSearchingAdapter extends RecyclerView.Adapter<ClanSearchingAdapter.ViewHolder> {

    /**
     * Replaced, not copied, by updateClanRankingList; adapter positions from the ViewHolder index
     * straight into it.
     */
    private List<ClanSearchInfo> mClanDetailsList;
    /**
     * Null until the first updateClanRankingList call; while it is null, binding leaves the Join
     * and Cancel visibility as the layout or an earlier bind set it.
     */
    private List<MyClanMembership> memberships;
    private Context mCtx;
    private ClanSearchView mView;
    /**
     * Set from the pending membership of the last bound row that matched one; each row's Cancel
     * tap sends the id kept by its own holder.
     */
    private int cancelID;


    public ClanSearchingAdapter(ClanSearchView view, List<ClanSearchInfo> clanDetailsList, Context context) {
        this.mView = view;
        this.mClanDetailsList = clanDetailsList;
        this.mCtx = context;
    }

    @NonNull
    @Override
    public ClanSearchingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_ranking_clans, parent, false);
        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClanSearchingAdapter.ViewHolder holder, int position) {
        final ClanSearchInfo model = mClanDetailsList.get(position);
        Glide.with(mCtx)
                .load(model.getClanImageUrl())
                .error(R.mipmap.icon_avatar_default)
                .centerCrop()
                .into(holder.mCrcleImageViewClanLogo);

        holder.mTxtViewClanName.setText(model.getName());
        // The member count both picks the plural form and fills the number in, so a count of 1 and
        // a count of 5 can use different wording.
        holder.mTxtViewGems.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfMembers, model.getTotalMember(), model.getTotalMember()));


        // Join shows only when the user has no memberships at all and ClanActivity holds no role
        // info. An empty list with role info set falls into the else branch, where the loop has
        // nothing to check and both actions stay hidden.
        if (memberships != null && memberships.size() == 0 && ClanActivity.mClanUserRoleInfo == null) {
            holder.mTxtViewClanJoin.setVisibility(View.VISIBLE);
            holder.mTxtViewClanCancel.setVisibility(View.GONE);

        } else if (memberships != null) {
            // Both actions start hidden; only "Pending" memberships change the row: its own clan
            // shows Cancel and ends the loop, and any other pending request hides both actions.
            // getStatus() must not be null.
            holder.mTxtViewClanCancel.setVisibility(View.GONE);
            holder.mTxtViewClanJoin.setVisibility(View.GONE);
            for (MyClanMembership membership : memberships) {
                if (membership.getStatus().equals("Pending")) {
                    // Uses equals, so getClanId must not return null; a match marks this row's own
                    // pending request.
                    if (membership.getClanId().equals(model.getId())) {
                        // Example: a pending membership with id 42 for this clan sets
                        // holder.cancelID to 42 and shows Cancel.
                        cancelID = membership.getId();
                        holder.cancelID = cancelID;
                        holder.mTxtViewClanCancel.setVisibility(View.VISIBLE);
                        holder.mTxtViewClanJoin.setVisibility(View.GONE);
                        break;
                    } else {
                        holder.mTxtViewClanCancel.setVisibility(View.GONE);
                        holder.mTxtViewClanJoin.setVisibility(View.GONE);
                    }
                }
            }

        }


    }

    @Override
    public int getItemCount() {
        return mClanDetailsList.size();
    }

    /**
     * Both lists are stored as given. clanRankings must not be null, because getItemCount calls
     * size on it.
     */
    public void updateClanRankingList(List<ClanSearchInfo> clanRankings, List<MyClanMembership> memberships) {
        this.memberships = memberships;
        this.mClanDetailsList = clanRankings;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearLayoutClanRanking)
        CardView mLnrLayoutClanRanking;
        @BindView(R.id.linearLayoutIndex)
        LinearLayout mLnrLayoutIndex;
        @BindView(R.id.linearLayoutDetails)
        LinearLayout mLnrLayoutDetails;
        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewClanLogo;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewClanName;
        @BindView(R.id.textViewGems)
        TextView mTxtViewGems;
        @BindView(R.id.textViewJoin)
        TextView mTxtViewClanJoin;
        @BindView(R.id.textViewCancel)
        TextView mTxtViewClanCancel;

        private ClanSearchView mListener;
        private int cancelID;

        public ViewHolder(View view, ClanSearchView listener) {
            super(view);
            ButterKnife.bind(this, view);

            mListener = listener;

            // A width of 0 with weight 0 gives the index column no space. The details column is
            // sized by its 0.55 weight against the weights of its siblings.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0);
            mLnrLayoutIndex.setLayoutParams(param1);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.55f);
            mLnrLayoutDetails.setLayoutParams(param2);

            // All four views share this holder as their listener; onClick tells them apart by view
            // id.
            mLnrLayoutClanRanking.setOnClickListener(this);
            mCrcleImageViewClanLogo.setOnClickListener(this);
            mTxtViewClanJoin.setOnClickListener(this);
            mTxtViewClanCancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            // NO_POSITION (-1) is reported while the holder is being removed or before a data
            // change is laid out; indexing the list with it would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ClanSearchInfo clanInfo = getClanInfo(position);

            switch (v.getId()) {
                case R.id.linearLayoutClanRanking:
                case R.id.circleImageViewUserAvatar:
                    mListener.goToMembers(clanInfo);
                    break;
                case R.id.textViewJoin:
                    // hasJoined is static, so while it is set it blocks Join taps on every row
                    // until the delayed reset runs.
                    if (!SearchClanActivity.hasJoined) {
                        SearchClanActivity.hasJoined = true;
                        mListener.initPendingJoinRequest(clanInfo);
                    }
                    // Allow another join request after five seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SearchClanActivity.hasJoined = false;
                        }
                    }, 5000);

                    break;
                case R.id.textViewCancel:
                    // Sends the id that onBindViewHolder stored on this holder when its row
                    // matched a pending membership.
                    mListener.initCancel(cancelID);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No bounds check here; onClick passes a position it has already checked against NO_POSITION.
     */
    private ClanSearchInfo getClanInfo(int adapterPos) {
        return mClanDetailsList.get(adapterPos);
    }
}
