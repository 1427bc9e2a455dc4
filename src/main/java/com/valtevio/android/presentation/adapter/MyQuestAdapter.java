/*
 * Lists the user's quests, each row showing title, reward and either an enter button or a progress
 * bar with a caption. onBindViewHolder resets a recycled row to the button state, then switches to
 * the progress state when the quest carries progress, choosing caption and bar limits from the
 * progress and data objects. Tapping enter shows the DailyQuestView dialog and sends the stored
 * token and quest id through a new interactor. On success it restarts MainActivity and finishes
 * the current screen; on either failure callback it hides the dialog and shows a toast.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.MyQuestEnterParams;
import com.valtevio.android.data.restful.response.MyQuestEnterSuccess;
import com.valtevio.android.domain.interactor.MyQuestEnterImpl;
import com.valtevio.android.domain.interactor.MyQuestEnterInt;
import com.valtevio.android.domain.model.MyQuestInfo;
import com.valtevio.android.domain.model.MyQuestProgress;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.DailyQuestView;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class MyQuestAdapter extends RecyclerView.Adapter<MyQuestAdapter.MyQuestViewHolder> {

    /**
     * Used for the enter request and toasts, and cast to Activity on success, so it must be an
     * Activity.
     */
    Context mCtx;
    DailyQuestView mDailyQuestView;
    /**
     * May be null: getItemCount then reports 0 and no row is bound.
     */
    private ArrayList<MyQuestInfo> mMyQuest;

    private String mToken;

    public MyQuestAdapter(ArrayList<MyQuestInfo> myQuests, Context ctx, String token, DailyQuestView dailyQuestView){
        mMyQuest = myQuests;
        mCtx = ctx;
        mToken = token;
        this.mDailyQuestView = dailyQuestView;
    }

    @NonNull
    @Override
    public MyQuestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_quest_item, parent, false);
        return new MyQuestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyQuestViewHolder holder, int position) {

        final MyQuestInfo q = mMyQuest.get(position);

        MyQuestProgress progress = q.getProgress();

        // Missing progress or missing values fall back to 0, e.g. no progress object gives target
        // 0, current 0, status 0.
        Integer target = progress != null && q.getProgress().getTarget() != null ? q.getProgress().getTarget() : 0;
        int currentProgress = progress != null && q.getProgress().getCurrentProgress() != null ? q.getProgress().getCurrentProgress() : 0;
        int progressStatus = progress != null ? q.getProgress().getProgressStatus() : 0;

        String title = q.getTitle();
        int reward = q.getReward();

        holder.mTxtTitle.setText(title);
        // The reward is formatted as text, e.g. 50 becomes "50 COINS".
        holder.mTxtQuestReward.setText(String.format("%s COINS", reward));

        // Rows are reused, so every bind first restores the button-only state before deciding.
        holder.mPbQuestBar.setVisibility(View.GONE);
        holder.mTxtQuestProgressText.setVisibility(View.GONE);
        holder.mBtnEnterQuest.setVisibility(View.VISIBLE);

        if (q.getProgress() != null) {
            holder.mBtnEnterQuest.setVisibility(View.GONE);

            int fixedMax;

            int pRemaining = 0;
            // Remaining is computed only for a nonzero target, e.g. target 30 and current 12 give
            // 18, while target 0 keeps 0.
            if (target != 0) {
                pRemaining = target - currentProgress;
            }

            String progressText = "";

            // With data, minutes give "18 more minutes" and a total gives "18 more". If neither is
            // set, the caption stays empty. Without data, the title is shown in small text.
            if (q.getData()!= null) {
                holder.mTxtQuestProgressText.setTextSize(15);
                if (q.getData().getMinute() != null) {
                    progressText = String.format("%s more minutes", pRemaining);
                } else if (q.getData().getTotal() != null) {
                    progressText = String.format("%s more", pRemaining);
                }
            } else {
                progressText = q.getTitle();
                holder.mTxtQuestProgressText.setTextSize(9);
            }

            // Status 1 shows "Completed" and a full bar. Its maximum is the target, or 10 when the
            // target is 0, so the bar is never drawn against a zero maximum.
            if (progressStatus == 1) {
                fixedMax = target != 0 ? target : 10;
                holder.mPbQuestBar.setMax(fixedMax);
                // Resets the size, since the no-data branch may have shrunk it to 9.
                holder.mTxtQuestProgressText.setTextSize(15);
                holder.mTxtQuestProgressText.setText("Completed");
                holder.mPbQuestBar.setProgress(holder.mPbQuestBar.getMax());
            } else {
                // Otherwise the bar runs from 0 to target and shows the current count, e.g. 12 of
                // 30.
                holder.mTxtQuestProgressText.setText(progressText);
                holder.mPbQuestBar.setMax(target != null ? target : 1);
                holder.mPbQuestBar.setProgress(currentProgress);
            }

            holder.mPbQuestBar.setVisibility(View.VISIBLE);
            holder.mTxtQuestProgressText.setVisibility(View.VISIBLE);
        }

        // Set on every bind, replacing the listener of the row's previous quest, and captures this
        // row's quest for its id.
        holder.mBtnEnterQuest.setOnClickListener(view -> {

            mDailyQuestView.showDialog();

            MyQuestEnterParams param = new MyQuestEnterParams(mToken, q.getId());

            MyQuestEnterImpl myQuestEnterInt = new MyQuestEnterImpl();

            myQuestEnterInt.requestEnterQuest(mCtx, param, new MyQuestEnterInt.myQuestEnterListener() {
                @Override
                public void onSuccess(MyQuestEnterSuccess myQuestEnterSuccess) {
                    // Restarts MainActivity and closes the current activity, which relies on mCtx
                    // being an Activity.
                    mDailyQuestView.hideDialog();

                    ((Activity) mCtx).startActivity(new Intent(mCtx, MainActivity.class));
                    ((Activity) mCtx).finish();
                }

                @Override
                public void onFail(ResponseBody errorBody) {
                    mDailyQuestView.hideDialog();
                    String message;
                    try {
                        // Reads the "message" field of a JSON error body. An unreadable body,
                        // non-JSON text or a missing key all fall back to the generic text.
                        message = new JSONObject(errorBody.string()).getString("message");
                    } catch (Exception e) {
                        message = "Something Went Wrong";
                    }
                    Toast.makeText(mCtx, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure() {
                    // No error body is available here, so only the generic text is shown.
                    mDailyQuestView.hideDialog();
                    Toast.makeText(mCtx, "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            });
        });

    }

    @Override
    public int getItemCount() {

        return mMyQuest == null ? 0 : mMyQuest.size();
    }


    /**
     * Non-static holder whose package-private fields are assigned by the generated ButterKnife
     * binding.
     */
    public class MyQuestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtQuestTitle)
        TextView mTxtTitle;

        @BindView(R.id.txtQuestReward)
        TextView mTxtQuestReward;

        @BindView(R.id.quest_progress)
        ProgressBar mPbQuestBar;

        @BindView(R.id.quest_progress_text)
        TextView mTxtQuestProgressText;

        @BindView(R.id.btnEnterQuest)
        ImageButton mBtnEnterQuest;

        public MyQuestViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the annotated fields from itemView, throwing if a required view is missing.
            ButterKnife.bind(this, itemView);
        }

    }
}
