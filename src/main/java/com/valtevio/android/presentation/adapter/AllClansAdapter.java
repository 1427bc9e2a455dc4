/*
 * Lists clans in a RecyclerView and lets the user open a clan's members, ask to join a clan, or
 * cancel a pending request. updateClanList swaps in fresh clan and membership lists and redraws
 * the rows. onBindViewHolder then sets each row's logo, name and member count, and chooses whether
 * Join or Cancel shows based on the memberships. Each holder sends its clicks to the ClanAllView
 * given to the adapter. On a click it looks up the clan for its current position, and for Cancel
 * it passes the pending-membership id it stored during binding.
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
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.fragment.view.ClanAllView;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class AllClansAdapter extends RecyclerView.Adapter<AllClansAdapter.ViewHolder> {

    private List<ClanInfo> mClanLists;
    private Context mCtx;
    private ClanAllView mView;
    /**
     * Stays null until updateClanList runs. While it is null, binding does not touch the
     * visibility of Join and Cancel.
     */
    private List<MyClanMembership> memberships;
    private int cancelID;
    private int itemWidth;

    public AllClansAdapter(List<ClanInfo> mClanLists, ClanAllView mView, Context mCtx) {
        this.mClanLists = mClanLists;
        this.mView = mView;
        this.mCtx = mCtx;
        // Half of the width DensityUtils.screenWidth reports, computed once here; a width of 1080
        // gives 540.
        itemWidth = DensityUtils.screenWidth(mCtx) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_all_clans, parent, false);

        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClanInfo list = mClanLists.get(position);
        // The fallback icon shows while the logo loads and also when the load fails.
        Glide.with(mCtx)
                .load(list.getClanImageUrl())
                .error(R.mipmap.icon_chumchum)
                .placeholder(R.mipmap.icon_chumchum)
                .centerCrop()
                .transform(new GlideCircleTransform(mCtx))
                .into(holder.mImgViewClanLogo);
        holder.mTxtViewClanName.setText(list.getName());
        // Formatted with the device locale, so a count of 12 gives "12 Members".
        holder.mTxtViewClanMembers.setText(String.format(Locale.getDefault(), "%d Members", list.getTotalMember()));
        if (memberships != null) {
            // Join shows only when the membership list is empty and ClanActivity holds no role
            // info. An empty list while role info is set falls through to the loop, which has no
            // entries to check.
            if (memberships.size() == 0 && ClanActivity.mClanUserRoleInfo == null) {
                holder.mTxtViewJoin.setVisibility(View.VISIBLE);
                holder.mTxtViewCancel.setVisibility(View.GONE);
            } else {
                // Only Pending memberships change visibility. A pending entry for this clan decides
                // the row; without one, the last pending entry in the list decides it.
                for (MyClanMembership membership : memberships) {
                    if (membership.getStatus().equals("Pending")) {
                        if (membership.getClanId().equals(list.getId())) {
                            // cancelID is kept per row. It holds the id of this row's pending
                            // membership, and the Cancel click sends that value.
                            holder.cancelID = membership.getId();
                            holder.mTxtViewCancel.setVisibility(View.VISIBLE);
                            holder.mTxtViewJoin.setVisibility(View.GONE);
                            // break stops later pending entries for other clans from hiding Cancel
                            // again.
                            break;
                        } else {
                            // A pending request for another clan hides both buttons on this row,
                            // so no second Join is offered. A later pending entry for this clan
                            // still switches the row to Cancel.
                            holder.mTxtViewCancel.setVisibility(View.GONE);
                            holder.mTxtViewJoin.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mClanLists.size();
    }

    /**
     * Both lists are replaced by reference, and notifyDataSetChanged rebinds the rows so the Join
     * and Cancel state follows the new memberships.
     */
    public void updateClanList(List<ClanInfo> clanInfos, List<MyClanMembership> memberships) {
        this.memberships = memberships;
        this.mClanLists = clanInfos;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when position falls outside the list. An example is the -1
     * that getAdapterPosition gives for a holder that is no longer bound. onClick reports that
     * case as an error message.
     */
    private ClanInfo getClanInfo(int position) {
        try {
            return mClanLists.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_item_all_clans)
        LinearLayout mCnstLayoutAllClans;

        @BindView(R.id.imageViewClanLogo)
        CircleImageView mImgViewClanLogo;

        @BindView(R.id.textViewClanName)
        TextView mTxtViewClanName;

        @BindView(R.id.textViewClanMembers)
        TextView mTxtViewClanMembers;

        @BindView(R.id.textViewJoin)
        TextView mTxtViewJoin;

        @BindView(R.id.textViewCancel)
        TextView mTxtViewCancel;

        /**
         * The ClanAllView passed to the adapter, which receives the members, join and cancel
         * actions.
         */
        private ClanAllView mListener;
        /**
         * Id of the pending membership for the clan this holder last showed with Cancel. It is
         * assigned only in onBindViewHolder and is sent on a Cancel click.
         */
        private int cancelID;

        public ViewHolder(View itemView, ClanAllView mListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
            // One listener serves all three clickable views, and onClick tells them apart by view
            // id.
            mImgViewClanLogo.setOnClickListener(this);
            mTxtViewJoin.setOnClickListener(this);
            mTxtViewCancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind time, so the clan
            // matches the row's current place in the list.
            ClanInfo info = getClanInfo(getAdapterPosition());
            if (info != null) {
                int id = v.getId();
                if (id == R.id.imageViewClanLogo) {
                    if (mListener != null) {
                        mListener.goToMembers(info);
                    }
                } else if (id == R.id.textViewCancel) {
                    if (mListener != null) {
                        mListener.cancelClan(cancelID);
                    }
                } else if (id == R.id.textViewJoin) {
                    if (mListener != null) {
                        mListener.joinClan(info);
                    }
                }
            } else {
                mListener.showMessage("Error occurred... Please try again!");
            }
        }
    }
}
