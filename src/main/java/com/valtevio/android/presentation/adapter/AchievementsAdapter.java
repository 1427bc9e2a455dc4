/*
 * Shows a list of achievements in a RecyclerView, one card per entry. The view holder binds its
 * five child views once, when it is created. onBindViewHolder then fills them from the entry at
 * the given position: it loads the icon and status images through Glide and sets the three text
 * fields. The item count and every bind read the same list that was passed to the constructor, and
 * that list is held by reference.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.model.Achievements;

import java.util.List;

public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.AchievementsViewHolder> {

    private List<Achievements> mAchievementsLists;
    /**
     * Context used as the Glide request scope for both image loads in each bind.
     */
    private Context mCtx;

    public AchievementsAdapter(List<Achievements> mAchievementsLists, Context mCtx) {
        this.mAchievementsLists = mAchievementsLists;
        this.mCtx = mCtx;
    }

    @Override
    public AchievementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_achievements, parent, false);

        return new AchievementsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AchievementsViewHolder holder, int position) {
        Achievements list = mAchievementsLists.get(position);
        Glide.with(mCtx)
                .load(list.getIcon())
                .into(holder.mImgViewIcon);
        holder.mTxtViewDescription.setText(list.getDescription());
        holder.mTxtViewType.setText(list.getType());
        holder.mTxtViewAmount.setText(list.getAmount());
        // The status is loaded as an image through the same Glide path as the icon, so getStatus
        // must return something Glide can load.
        Glide.with(mCtx)
                .load(list.getStatus())
                .into(holder.mImgViewStatus);
    }

    @Override
    public int getItemCount() {
        return mAchievementsLists.size();
    }

    public class AchievementsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewIcon)
        ImageView mImgViewIcon;

        @BindView(R.id.textViewDescription)
        TextView mTxtViewDescription;

        @BindView(R.id.textViewType)
        TextView mTxtViewType;

        @BindView(R.id.textViewAmount)
        TextView mTxtViewAmount;

        @BindView(R.id.imageViewStatus)
        ImageView mImgViewStatus;

        public AchievementsViewHolder(View itemView) {
            super(itemView);
            // Binding here looks the views up once per holder, so a recycled holder reuses them on
            // every later bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
