/*
 * Lists report reasons, each with a radio button, and keeps a single-choice selection in
 * mSelectedPos. Tapping a radio button records its position, passes the chosen reason and the
 * target view to whichever listener the holder kept, and then redraws every row so only the
 * selected one stays checked. updateReportReason clears the choice. The constructor takes a
 * listener for each of three screens, and each holder keeps only the first non-null one, in the
 * order stars, broadcaster, viewer.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.view.StarsView;

import java.util.List;

public class ReportReasonsAdapter extends RecyclerView.Adapter<ReportReasonsAdapter.ViewHolder> {

    private StarsView mStarsView;
    private BroadcasterView mBroadcasterView;
    private ViewerView mViewerView;
    /**
     * View passed back unchanged with every reason tap, for the receiver to act on.
     */
    private View mView;
    private Context mCtx;
    private List<ReportReasonsInfo> mReportReasonsList;
    /**
     * Index of the chosen reason, shared by all holders. NO_POSITION means nothing is selected, so
     * no row is checked.
     */
    private int mSelectedPos = RecyclerView.NO_POSITION;

    // ReportReasonsAdapter Constructor.
    public ReportReasonsAdapter(List<ReportReasonsInfo> reportReasonsList, StarsView starsView, BroadcasterView broadcasterView, ViewerView viewerView, View targetView, Context context) {

        this.mReportReasonsList = reportReasonsList;
        this.mStarsView = starsView;
        this.mBroadcasterView = broadcasterView;
        this.mViewerView = viewerView;
        this.mView = targetView;
        this.mCtx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_report_reasons, parent, false);
        return new ReportReasonsAdapter.ViewHolder(view, mStarsView, mBroadcasterView, mViewerView, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportReasonsInfo reportReasonsInfo = mReportReasonsList.get(position);

        holder.mTxtViewReport.setText(reportReasonsInfo.getDescription());

        // Check only the selected reason's radio button.
        if (mSelectedPos == position) {
            holder.mRdButtonReport.setChecked(true);
        } else {
            // Unchecking explicitly matters because recycled holders may still show a check from
            // an earlier row.
            holder.mRdButtonReport.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mReportReasonsList.size();
    }

    // Report reason ViewHolder class.
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textViewReport)
        TextView mTxtViewReport;
        @BindView(R.id.radioButtonReport)
        RadioButton mRdButtonReport;
        @BindView(R.id.linearLayoutReport)
        LinearLayout mLnrLayoutReport;

        private StarsView mListener;
        private BroadcasterView mBroadcasterListener;
        private ViewerView mViewerListener;
        private View view;

        public ViewHolder(View itemView, StarsView listener, BroadcasterView broadcasterView, ViewerView viewerView, View targetView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Keep only the first non-null listener.
            if (listener != null) {
                // For example, if stars is null and both broadcaster and viewer are given, only
                // the broadcaster receives taps.
                this.mListener = listener;
            } else if (broadcasterView != null) {
                this.mBroadcasterListener = broadcasterView;
            } else if (viewerView != null) {
                this.mViewerListener = viewerView;
            }

            this.view = targetView;

            // Only the radio button is wired; tapping the text or the row does nothing here.
            mRdButtonReport.setOnClickListener(this);
        }

        // Radio button onClick behavior.
        @Override
        public void onClick(View v) {

            // Current position and model of the clicked radio button.
            int position = getAdapterPosition();
            // A tap before the pending refresh has laid out is ignored; that refresh redraws the rows.
            if (position == RecyclerView.NO_POSITION) { return; }
            mSelectedPos = position;
            // The lookup indexes the list directly, so the position must be a real row.
            ReportReasonsInfo adapterModel = getReportReasonsData(mSelectedPos);

            // At most one of these three fields is set, so one receiver is called, or none if all
            // three listeners were null.
            if (mListener != null) { mListener.onTappedReason(adapterModel, view); }
            if (mBroadcasterListener != null) { mBroadcasterListener.onTappedReason(adapterModel, view); }
            if (mViewerListener != null) { mViewerListener.onTappedReason(adapterModel, view); }

            // The full redraw clears the check on the previously selected row, so only one radio
            // button appears checked.
            notifyDataSetChanged();
        }
    }

    // Clear the selected reason.
    public void updateReportReason() {
        // Resetting to NO_POSITION unchecks every row on the next bind, and the redraw applies
        // that right away.
        mSelectedPos = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    // Get ReportReasonsInfo Model.
    private ReportReasonsInfo getReportReasonsData(int position) {
        return mReportReasonsList.get(position);
    }

}
