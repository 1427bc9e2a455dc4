/*
 * Lists stars that can be invited to a PK match, each with an avatar, a name and a single-choice
 * checkbox. A click on a row or its checkbox stores the row's position in mSelectedPos and redraws
 * every row so only that one is checked. It then passes the chosen StarsListInfo to the
 * PkInviteListView given at construction. Rows of stars already in an active match are bound as
 * GONE rather than removed, so adapter positions still equal list indexes.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.databinding.CardviewPkUsersBinding;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.fragment.view.PkInviteListView;

import java.util.ArrayList;
import java.util.List;

public class PKUsersAdapter extends RecyclerView.Adapter<PKUsersAdapter.ViewHolder> {


    private List<StarsListInfo> chummyLists;

    private Context mCtx;

    /**
     * -1 means no row is checked, since no adapter position equals it.
     */
    private int mSelectedPos = -1;

    private PkInviteListView pkInviteListView;


    public PKUsersAdapter(List<StarsListInfo> starsListInfo, Context ctx, PkInviteListView mListener) {
        mCtx = ctx;
        pkInviteListView = mListener;
        chummyLists = starsListInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CardviewPkUsersBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false), pkInviteListView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardviewPkUsersBinding binding;
        private PkInviteListView mListener;

        public ViewHolder(CardviewPkUsersBinding c, PkInviteListView listener) {
            super(c.getRoot());
            binding = c;
            mListener = listener;

            binding.linearLayoutPkUsers.setOnClickListener(this);
            binding.checkBoxSelect.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mSelectedPos = getAdapterPosition();

            // An invalid position such as NO_POSITION makes getUserInfo return null, and that null
            // is then passed to initMatch.
            StarsListInfo starsListInfo = getUserInfo(mSelectedPos);

            notifyDataSetChanged();

            mListener.initMatch(starsListInfo);

        }

        private StarsListInfo getUserInfo(int pos){
            try {
                return  chummyLists.get(pos);
            } catch (Exception ex){
                ex.printStackTrace();
            }
            return  null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StarsListInfo starsModel = chummyLists.get(position);

        // Users already in an active PK match are not rendered
        if (starsModel.getActiveBroadcastPlayerKillId() != null && starsModel.getActiveBroadcastPlayerKillId() != 0){
            // The row is hidden but keeps its slot. Returning early leaves the avatar, name and
            // checkbox as the recycled holder last showed them.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        Glide.with(mCtx).load(starsModel.getUser().getAvatar())
                .error(R.mipmap.icon_chumchum)
                .centerCrop()
                .into(holder.binding.circleImageViewUserAvatar);

        holder.binding.textViewUserName.setText(starsModel.getUser().getName());

        // Both states are set because recycled holders would otherwise keep a stale check from
        // another position.
        if (mSelectedPos == position) {
            holder.binding.checkBoxSelect.setChecked(true);
        }
        else{
            holder.binding.checkBoxSelect.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return chummyLists.size();
    }

    public void updateChummyLists(ArrayList<StarsListInfo> starsListInfo) {
        // mSelectedPos is not reset here, so the same index stays checked in the new list.
        chummyLists = starsListInfo;
        notifyDataSetChanged();
    }


}
