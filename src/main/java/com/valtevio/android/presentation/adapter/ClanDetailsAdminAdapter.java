/*
 * Feeds a RecyclerView with the admin rows of a clan. updateAdminList stores the clan prefix and a
 * new list, then asks for a full redraw. onBindViewHolder loads each member's avatar with Glide,
 * shows the name behind a bold prefix and sets the add and remove buttons from the static role
 * info on ClanActivity. getItemCount also tells the ClanDetailsView whether to show the admin
 * section. Taps in each ViewHolder map the row position back to a ClanAdmin and pass it to that
 * view's assignHead, removeHead or showBottomSheetDialog.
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
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.utilities.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Pattern;

public class ClanDetailsAdminAdapter extends RecyclerView.Adapter<ClanDetailsAdminAdapter.ViewHolder> {

    private Context mCtx;
    private List<ClanAdmin> mClanDetailsList;
    private ClanDetailsView mView;
    /**
     * Set only by updateAdminList; the constructor leaves it unset.
     */
    private String clanPrefix;

    public ClanDetailsAdminAdapter(ClanDetailsView view, List<ClanAdmin> classList, Context mCtx) {
        this.mView = view;
        this.mClanDetailsList = classList;
        this.mCtx = mCtx;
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
        ClanAdmin clanDetails = mClanDetailsList.get(position);

        Glide.with(mCtx).load(clanDetails.getUser().getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .centerCrop()
                .into(holder.mCrcleImageViewMemberAvatar);

        // Names without the prefix and a space in front get it prepended. For example, prefix
        // "ABC" with name "Sam" renders as <b>ABC</b> Sam.
        if (!clanDetails.getUser().getName().startsWith(clanPrefix + " ")) {
            StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + clanDetails.getUser().getName());
        } else {
            String[] splitArray = clanDetails.getUser().getName().split(Pattern.quote(clanPrefix + " "));
            // Removes only the first literal match, so "ABC Sam" becomes "Sam" and still renders
            // as <b>ABC</b> Sam, without the prefix twice. Pattern.quote keeps any regex
            // characters in the prefix literal.
            String memberName = clanDetails.getUser().getName().replaceFirst(Pattern.quote(clanPrefix + " "), "");
            try {
                StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + memberName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Role "1" shows both add and remove, role "2" only remove, and any other role neither.
        // When no role info is loaded, a recycled row keeps whatever visibility it last had.
        if (ClanActivity.mClanUserRoleInfo != null) {
            if (ClanActivity.mClanUserRoleInfo.getRole().equals("1")) {
                holder.mCrcleImageViewAdd.setVisibility(View.VISIBLE);
                holder.mCrcleImageViewRemove.setVisibility(View.VISIBLE);
            } else if (ClanActivity.mClanUserRoleInfo.getRole().equals("2")) {
                holder.mCrcleImageViewAdd.setVisibility(View.GONE);
                holder.mCrcleImageViewRemove.setVisibility(View.VISIBLE);
            } else {
                holder.mCrcleImageViewAdd.setVisibility(View.GONE);
                holder.mCrcleImageViewRemove.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {

        // Runs whenever RecyclerView asks for the count, so the admin section stays visible only
        // while the list has at least one entry.
        if (mClanDetailsList.size() > 0) {
            mView.initAdminView(View.VISIBLE);
        } else {
            mView.initAdminView(View.GONE);
        }
        return mClanDetailsList.size();
    }

    public void updateAdminList(String clanPrefix, List<ClanAdmin> adminArrayList) {
        this.clanPrefix = clanPrefix;
        mClanDetailsList = adminArrayList;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for an out-of-range position, such as
     * RecyclerView.NO_POSITION (-1) when a row is tapped while it is being removed.
     */
    private ClanAdmin getUserInfo(int position) {

        try {
            return mClanDetailsList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's getUserInfo and current list.
     */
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
            mCrcleImageViewAdd.setOnClickListener(this);
            mCrcleImageViewRemove.setOnClickListener(this);
            mCrcleImageViewMemberAvatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            ClanAdmin mClanDetails = getUserInfo(position);
            switch (view.getId()) {
                case R.id.circleImageViewAdd:
                    mListener.assignHead(null,
                            mClanDetails);
                    break;
                case R.id.circleImageViewRemove:
                    mListener.removeHead(null, mClanDetails);
                    break;
                // An avatar tap does nothing when no item was found at the tapped position.
                case R.id.memberAvatar:
                    if (mClanDetails == null)
                        return;
                    mListener.showBottomSheetDialog(null, mClanDetails, null);
                    break;
            }
        }
    }
}
