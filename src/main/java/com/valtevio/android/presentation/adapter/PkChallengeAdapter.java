/*
 * Lists PK challenge types by name and description and highlights the chosen one in orange. The
 * selection lives in the static GCBroadcaster.mSelectedPos rather than in the adapter, so it is
 * shared with that class and outlives any single adapter instance. A click on the row or its info
 * area sets that position, hands the matching PkChallengesInfo to the PkChallengeListView, and
 * redraws all rows. initPKChallenges clears the selection, and initPkChallenges swaps in a new
 * list.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.databinding.CardviewPkchallengeBinding;
import com.valtevio.android.domain.model.PkChallengesInfo;
import com.valtevio.android.presentation.activity.GCBroadcaster;
import com.valtevio.android.presentation.fragment.view.PkChallengeListView;

import java.util.List;

public class PkChallengeAdapter extends RecyclerView.Adapter<PkChallengeAdapter.ViewHolder> {


    private List<PkChallengesInfo> mPkChallenges;

    private Context mCtx;

    private PkChallengeListView pkChallengeListView;

    public PkChallengeAdapter(List<PkChallengesInfo> pkChallenges, Context ctx, PkChallengeListView mListener) {
        mCtx = ctx;
        pkChallengeListView = mListener;
        mPkChallenges = pkChallenges;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CardviewPkchallengeBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false), pkChallengeListView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CardviewPkchallengeBinding binding;
        private final PkChallengeListView mListener;

        public ViewHolder(CardviewPkchallengeBinding c, PkChallengeListView listener) {
            super(c.getRoot());
            binding = c;
            mListener = listener;

            binding.linearLayoutPKChallenge.setOnClickListener(this);
            binding.linearLayoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return NO_POSITION. In that case the lookup below returns
            // null and initPK receives null.
            GCBroadcaster.mSelectedPos = getAdapterPosition();

            PkChallengesInfo pkChallengesInfo = getPkChallengeData(GCBroadcaster.mSelectedPos);


            mListener.initPK(pkChallengesInfo);
            // Redrawing every row moves the orange highlight off the previous choice and onto this
            // one.
            notifyDataSetChanged();

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PkChallengesInfo challengesInfo = mPkChallenges.get(position);

        if (GCBroadcaster.mSelectedPos == position) {
            // From API 23 the theme-aware getColor overload is used; older versions only offer the
            // single-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.binding.linearLayoutPKChallenge.setBackgroundColor(mCtx.getResources().getColor(R.color.colorVividOrange,null));
            }else {
                holder.binding.linearLayoutPKChallenge.setBackgroundColor(mCtx.getResources().getColor(R.color.colorVividOrange));
            }

        }else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.binding.linearLayoutPKChallenge.setBackgroundColor(mCtx.getResources().getColor(R.color.transparent,null));
            }else {
                holder.binding.linearLayoutPKChallenge.setBackgroundColor(mCtx.getResources().getColor(R.color.transparent));
            }

        }

        holder.binding.textViewPkChallenge.setText(challengesInfo.getName());
        holder.binding.textViewPkDescription.setText(challengesInfo.getDescription());

    }

    @Override
    public int getItemCount() {
        return mPkChallenges.size();
    }

    /**
     * Setting -1 clears the highlight, because no row position equals it.
     */
    public void initPKChallenges(){
        GCBroadcaster.mSelectedPos = -1;
        notifyDataSetChanged();
    }

    public void initPkChallenges(List<PkChallengesInfo> pkChallenges) {
        // The shared selection index is kept, so the same position stays highlighted in the new
        // list.
        mPkChallenges = pkChallenges;
        notifyDataSetChanged();
    }


    /**
     * An out-of-range position throws inside the try, is logged, and yields null.
     */
    private PkChallengesInfo getPkChallengeData(int pos){
        try {
            return  mPkChallenges.get(pos);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return  null;
    }

}
