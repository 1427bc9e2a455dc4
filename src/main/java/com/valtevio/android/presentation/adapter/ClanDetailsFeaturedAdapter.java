/*
 * Feeds a RecyclerView with a clan's featured members. updateFeaturedChummyList stores the clan
 * prefix and a new list, then redraws everything. onBindViewHolder loads each avatar with Glide,
 * shows the name behind a bold prefix and decides whether the remove button appears. The isMember
 * flag set at construction, together with the static role info on ClanActivity, decides that
 * button's visibility and what an avatar tap opens. Each ViewHolder turns a tap into the item at
 * its adapter position and calls back into the ClanDetailsView.
 */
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
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.utilities.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Pattern;

public class ClanDetailsFeaturedAdapter extends RecyclerView.Adapter<ClanDetailsFeaturedAdapter.ViewHolder> {

    private Context mCtx;
    private List<ClanFeaturedChummy> mClanDetailsList;
    private ClanDetailsView mView;
    /**
     * Set only by updateFeaturedChummyList, so rows render properly only after that call.
     */
    private String clanPrefix;
    /**
     * Fixed at construction. When false, rows never show the remove button and avatar taps always
     * go to goToProfile.
     */
    private boolean isMember;

    public ClanDetailsFeaturedAdapter(ClanDetailsView view, List<ClanFeaturedChummy> classList, Context mCtx, boolean isMember) {
        this.mView = view;
        this.mClanDetailsList = classList;
        this.mCtx = mCtx;
        this.isMember = isMember;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_clan_featured_chummy, parent, false);
        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClanFeaturedChummy clanDetails = mClanDetailsList.get(position);

        Glide.with(mCtx).load(clanDetails.getUser().getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .centerCrop()
                .into(holder.mCrcleImageViewMemberAvatar);

        // Same prefix handling as the admin rows: "Sam" or "ABC Sam" with prefix "ABC" both render
        // as <b>ABC</b> Sam.
        if (!clanDetails.getUser().getName().startsWith(clanPrefix + " ")) {
            StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + clanDetails.getUser().getName());
        } else {
            String[] splitArray = clanDetails.getUser().getName().split(Pattern.quote(clanPrefix + " "));
            String memberName = clanDetails.getUser().getName().replaceFirst(Pattern.quote(clanPrefix + " "), "");
            try {
                StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + memberName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Members with role "1" or "2" see only remove, and other roles see neither button;
        // non-members also see neither. A member's row with no role info loaded keeps its current
        // state, which for a fresh holder is the hidden state set in its constructor.
        if (isMember) {

            if (ClanActivity.mClanUserRoleInfo != null) {
                if (ClanActivity.mClanUserRoleInfo.getRole().equals("1")) {
                    holder.mCrcleImageViewAdd.setVisibility(View.GONE);
                    holder.mCrcleImageViewRemove.setVisibility(View.VISIBLE);
                } else if (ClanActivity.mClanUserRoleInfo.getRole().equals("2")) {
                    holder.mCrcleImageViewAdd.setVisibility(View.GONE);
                    holder.mCrcleImageViewRemove.setVisibility(View.VISIBLE);
                } else {
                    holder.mCrcleImageViewAdd.setVisibility(View.GONE);
                    holder.mCrcleImageViewRemove.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mCrcleImageViewAdd.setVisibility(View.GONE);
            holder.mCrcleImageViewRemove.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {

        // Unlike the admin adapter, this count does not toggle any section of the view.
        return mClanDetailsList.size();
    }

    public void updateFeaturedChummyList(String clanPrefix, List<ClanFeaturedChummy> featuredChummyArrayList) {
        this.clanPrefix = clanPrefix;
        mClanDetailsList = featuredChummyArrayList;
        notifyDataSetChanged();
    }

    /**
     * Yields null instead of an exception when the position is outside the list, for example -1
     * from a row no longer in the adapter.
     */
    private ClanFeaturedChummy getUserInfo(int position) {

        try {
            return mClanDetailsList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ClanDetailsView mListener;
        @BindView(R.id.circleImageViewAdd)
        CircleImageView mCrcleImageViewAdd;
        @BindView(R.id.circleImageViewRemove)
        CircleImageView mCrcleImageViewRemove;
        @BindView(R.id.memberAvatar)
        CircleImageView mCrcleImageViewMemberAvatar;
        @BindView(R.id.textViewMemberName)
        TextView mTxtViewMemberName;

        public ViewHolder(@NonNull View itemView, ClanDetailsView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listener;
            // By default, hide the Add and Remove buttons
            mCrcleImageViewAdd.setVisibility(View.GONE);
            mCrcleImageViewRemove.setVisibility(View.GONE);
            mCrcleImageViewAdd.setOnClickListener(this);
            mCrcleImageViewRemove.setOnClickListener(this);
            mCrcleImageViewMemberAvatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            ClanFeaturedChummy mClanFeaturedChummy = getUserInfo(position);
            switch (view.getId()) {
                // No case handles the add button: onBindViewHolder always keeps it hidden, and a
                // tap on it would fall through the switch without effect.
                case R.id.circleImageViewRemove:
                    mListener.removeFeaturedChummy(mClanFeaturedChummy, null);
                    break;
                case R.id.memberAvatar:
                    // The bottom sheet opens only for members when an item was found. Every other
                    // case calls goToProfile with the item exactly as getUserInfo returned it,
                    // including null.
                    if (isMember && mClanFeaturedChummy != null) {
                        mListener.showBottomSheetDialog(null, null, mClanFeaturedChummy);
                    } else {
                        mListener.goToProfile(null, null, mClanFeaturedChummy);
                    }
                    break;
            }
        }
    }
}
