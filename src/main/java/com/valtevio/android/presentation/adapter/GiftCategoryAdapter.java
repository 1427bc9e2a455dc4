/*
 * A RecyclerView adapter for a single-select strip of gift category tabs. mSelectedPos holds the
 * highlighted tab. Binding gives that tab a left-edge, right-edge or middle border by its position
 * and clears the background of all others. Tapping another tab while MainActivity.disAbleGifts is
 * false moves the selection, asks the GiftView to show that category's gifts, and redraws every
 * row.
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

import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftCategoryInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.fragment.view.GiftView;

import java.util.ArrayList;
import java.util.List;

public class GiftCategoryAdapter extends RecyclerView.Adapter<GiftCategoryAdapter.CategoryHolder> {

    /**
     * The initial empty list is replaced by the constructor's list, which is kept by reference.
     */
    private List<GiftCategoryInfo> mCategoryLists = new ArrayList<>();
    private Context mCtx;
    private GiftView mGiftView;
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int mSelectedPos = 0;

    public GiftCategoryAdapter(List<GiftCategoryInfo> categoryLists, Context ctx, GiftView giftView) {
        mCategoryLists = categoryLists;
        mCtx = ctx;
        mGiftView = giftView;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_category, parent, false);
        return new CategoryHolder(view, mGiftView);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        GiftCategoryInfo info = mCategoryLists.get(position);

        if (mSelectedPos == position) {
            // With 3 tabs, selecting 0 gives the left shape, 2 the right shape and 1 the middle
            // shape. A lone tab is position 0, so it gets the left shape.
            if (position == 0) {
                holder.mLnrLayoutCategory.setBackgroundResource(R.drawable.btn_border_gift_left_shape);
            } else if (position == (getItemCount() - 1)) {
                holder.mLnrLayoutCategory.setBackgroundResource(R.drawable.btn_border_gift_right_shape);
            } else {
                holder.mLnrLayoutCategory.setBackgroundResource(R.drawable.btn_border_gift_shape);
            }
        } else {
            // Resource id 0 removes the background, so a recycled row does not keep an old
            // highlight.
            holder.mLnrLayoutCategory.setBackgroundResource(0);
        }

        holder.mTxtViewCategory.setText(info.getName());
    }

    @Override
    public int getItemCount() {
        return mCategoryLists.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.linearLayoutCategory)
        LinearLayout mLnrLayoutCategory;
        @BindView(R.id.textViewCategory)
        TextView mTxtViewCategory;

        private GiftView mListener;


        public CategoryHolder(View itemView, GiftView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;

            //Register listener
            mLnrLayoutCategory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The static flag blocks every tab change while it is set.
            if (MainActivity.disAbleGifts) {
                return;
            }

            // Tapping the tab that is already selected does nothing, so showGifts is not requested
            // again.
            if (mSelectedPos != getAdapterPosition()) {
                mSelectedPos = getAdapterPosition();
                GiftCategoryInfo info = getCategoryInfo(mSelectedPos);
                if (info != null) {
                    mListener.showGifts(info.getId());
                } else {
                    mListener.showMessage("Error occurred... Please try again!");
                }
                // A full redraw is needed because the old and the new tab both change background.
                // It runs even when the lookup failed and only the error message was shown.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns null for a position outside the list, such as -1 while a row is being removed.
     */
    private GiftCategoryInfo getCategoryInfo(int adapterPosition) {
        try {
            return mCategoryLists.get(adapterPosition);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
