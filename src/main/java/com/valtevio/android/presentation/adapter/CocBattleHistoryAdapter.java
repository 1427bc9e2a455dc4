/*
 * Lists CocHistory battle records, with each row showing the formatted date, the coins earned by
 * the user whose id is chumsId, and the result text. The list is passed in at construction and
 * replaced through showLiveHistory, which redraws every row. Tapping a row's container looks up
 * the record at that position and passes it to the LiveHistoryView to show a summary dialog.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.CocHistory;
import com.valtevio.android.presentation.activity.view.LiveHistoryView;
import com.valtevio.android.presentation.utilities.DateUtils;

import java.util.List;

public class CocBattleHistoryAdapter extends RecyclerView.Adapter<CocBattleHistoryAdapter.ViewHolder> {

    private LiveHistoryView mLiveView;
    private List<CocHistory> mCocHistoryLists;
    private Context mCtx;
    private DateUtils mDateUtils;
    /**
     * Compared with both sides of each record to decide whose earnings the row shows.
     */
    private int chumsId;

    public CocBattleHistoryAdapter(List<CocHistory> cocHistoryList, Context context, int chumsId, LiveHistoryView view) {
        this.mCocHistoryLists = cocHistoryList;
        this.mCtx = context;
        this.chumsId = chumsId;
        this.mDateUtils = new DateUtils(mCtx);
        this.mLiveView = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coc_history, parent, false);
        return new ViewHolder(view, mLiveView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CocHistory model = mCocHistoryLists.get(position);
        holder.mTxtViewDate.setText(mDateUtils.formatLiveHistoryDate(model.getCreatedAt()));
        int coins = 0;
        final String result = model.getResult();
        // The initiator is checked first, so if chumsId matches both sides, the initiator's
        // earning wins; if it matches neither, 0 is shown. Example: initiator 7, challenger 9,
        // chumsId 9 shows the challenger's total.
        if (model.getInitiatorUserId() == chumsId) {
            coins = model.getInitiatorTotalEarning();
        } else if (model.getChallengerUserId() == chumsId) {
            coins = model.getChallengerTotalEarning();
        }
        holder.mTxtViewEarnings.setText(String.valueOf(coins));
        holder.mTxtViewResult.setText(result);
    }

    @Override
    public int getItemCount() {
        return mCocHistoryLists.size();
    }


    /**
     * The list is stored as given and must not be null, because getItemCount calls size on it.
     */
    public void showLiveHistory(List<CocHistory> modelList) {
        this.mCocHistoryLists = modelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.linear_coc_history)
        LinearLayout mLinearCocHistory;
        @BindView(R.id.textViewDate)
        TextView mTxtViewDate;
        @BindView(R.id.txtViewEarning)
        TextView mTxtViewEarnings;
        @BindView(R.id.textViewResult)
        TextView mTxtViewResult;

        public ViewHolder(View view, LiveHistoryView liveView) {
            super(view);
            ButterKnife.bind(this, view);
            mLinearCocHistory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1). getCocHistory then catches the
            // out-of-range error and returns null, so the tap is ignored.
            final CocHistory cocHistory = getCocHistory(getAdapterPosition());
            if (cocHistory != null) {
                switch (v.getId()) {
                    case R.id.linear_coc_history:
                        mLiveView.showCocSummaryDialog(cocHistory);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void showDialog(CocHistory cocHistory) {

    }


    /**
     * Any exception from get, such as an index out of range, is printed and turned into a null
     * result.
     */
    private CocHistory getCocHistory(int adapterPos) {

        try {
            return mCocHistoryLists.get(adapterPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
