/*
 * Shows a list of live sessions in a RecyclerView, one card per entry with its date, duration and
 * gem total. The list is held by reference and read on every bind and every count query;
 * showLiveHistory swaps it out and asks the RecyclerView to redraw every row. Each ViewHolder gets
 * its three TextViews bound when it is created.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.LiveHistoryInfo;
import com.valtevio.android.presentation.utilities.DateUtils;

import java.util.List;

public class LiveHistoryAdapter extends RecyclerView.Adapter<LiveHistoryAdapter.ViewHolder>
{
    private List<LiveHistoryInfo>   mLiveHistoryLists;
    private Context                 mCtx;
    private DateUtils               mDateUtils;

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.textViewDate) TextView mTxtViewDate;
        @BindView(R.id.textViewDuration) TextView mTxtViewDuration;
        @BindView(R.id.textViewGems) TextView mTxtViewGems;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public LiveHistoryAdapter(List<LiveHistoryInfo> liveHistoryLists, Context ctx)
    {
        mLiveHistoryLists = liveHistoryLists;
        mCtx = ctx;
        // Built once here from the given context so that each bind reuses the same formatter.
        mDateUtils = new DateUtils(mCtx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the card's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_live_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        LiveHistoryInfo likeHistoryInfo = mLiveHistoryLists.get(position);

        holder.mTxtViewDate.setText(mDateUtils.formatLiveHistoryDate(likeHistoryInfo.getCreatedAt()));
        holder.mTxtViewDuration.setText(likeHistoryInfo.getFormattedDuration());
        holder.mTxtViewGems.setText(String.valueOf(likeHistoryInfo.getTotalGem()));
    }

    @Override
    public int getItemCount()
    {
        return mLiveHistoryLists.size();
    }

    public void showLiveHistory(List<LiveHistoryInfo> newLiveHistoryLists)
    {
        // The caller's list is kept as is, so later changes to it show up only after another
        // notify.
        mLiveHistoryLists = newLiveHistoryLists;
        notifyDataSetChanged();
    }
}
