/*
 * Shows a row of sticker categories, highlights the selected one and makes the StickerAdapter load
 * the stickers of that category. mSelectedPos is the only selection state. A tap moves it, asks
 * the sticker adapter to change category, and redraws every tab so that only the selected one gets
 * a border background. The remaining accessors read or write the sticker list stored on the
 * selected category. They swallow any exception and answer null or 0 when no category is selected
 * or the list is missing.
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
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;

import java.util.List;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryHolder> {

    private List<StickerCategoryInfo> mCategoryList;
    private Context mCtx;
    private StickerAdapter mStickerAdapter;

    /**
     * Starts at 0, so the first category is selected before any tap. It is an index into
     * mCategoryList and setCategoryInfo does not reset it. If a new list is shorter than this
     * index, getCategoryInfo returns null.
     */
    private int mSelectedPos = 0;

    public StickerCategoryAdapter(Context mCtx, List<StickerCategoryInfo> mCategoryList, StickerAdapter mStickerAdapter) {
        this.mCtx = mCtx;
        this.mCategoryList = mCategoryList;
        this.mStickerAdapter = mStickerAdapter;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        StickerCategoryInfo mCategoryInfo = mCategoryList.get(position);
        // The selected tab's border depends on its position: the first tab gets the left shape,
        // the last gets the right shape and any other gets the plain one. With a single category,
        // position 0 takes the left shape because that test comes first. Unselected tabs get no
        // background (resource 0).
        if (mSelectedPos == position) {
            if (position == 0) {
                holder.mLnrLayoutCategory.setBackgroundResource(R.drawable.btn_border_gift_left_shape);
                // Binding the selected first tab also calls loadFirst, which asks the sticker
                // adapter for the first category's stickers. This happens on every rebind of that
                // tab, for example after each notifyDataSetChanged while the first tab stays
                // selected.
                loadFirst();
            } else if (position == getItemCount() - 1)
                holder.mLnrLayoutCategory.setBackgroundResource(R.drawable.btn_border_gift_right_shape);
            else
                holder.mLnrLayoutCategory.setBackgroundResource(R.drawable.btn_border_gift_shape);
        } else
            holder.mLnrLayoutCategory.setBackgroundResource(0);

        // Every tab gets the same text color on each bind, so selection shows only through the
        // background.
        holder.mTxtViewCategory.setTextColor(mCtx.getResources().getColor(R.color.colorBlack));
        holder.mTxtViewCategory.setText(mCategoryInfo.getName());
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    /**
     * Passes the first category's id, not its index, to the sticker adapter, and does nothing when
     * the list is empty.
     */
    public void loadFirst() {
        if (getItemCount() > 0) {
            mStickerAdapter.changeCategory(mCategoryList.get(0).getId());
        }
    }

    public void setCategoryInfo(List<StickerCategoryInfo> sendGiftInfoList) {
        mCategoryList = sendGiftInfoList;
        notifyDataSetChanged();
    }

    /**
     * Any exception from the lookup, such as an index past the end or a null list, is printed and
     * turned into null, so callers must check the result for null.
     */
    public StickerCategoryInfo getCategoryInfo() {
        try {
            return mCategoryList.get(mSelectedPos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When no category is selected, getCategoryInfo returns null. The resulting
     * NullPointerException is caught and only printed, so the given list is dropped.
     */
    public void setStickerInfo(List<StickerInfo> info) {
        try {
            getCategoryInfo().setStickerInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both for an empty sticker list and for any failure on the way, such as no selected
     * category or a null sticker list.
     */
    public int getCategoryDataSize() {
        try {
            return getCategoryInfo().getStickerInfo().size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public List<StickerInfo> getStickerData() {
        try {
            return getCategoryInfo().getStickerInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.linearLayoutCategory)
        LinearLayout mLnrLayoutCategory;
        @BindView(R.id.textViewCategory)
        TextView mTxtViewCategory;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLnrLayoutCategory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected neither reloads stickers nor redraws. If
            // the holder has no position (-1), mSelectedPos becomes -1 and getCategoryInfo returns
            // null, so no category is loaded and every tab redraws without a highlight.
            if (mSelectedPos == getAdapterPosition())
                return;

            mSelectedPos = getAdapterPosition();
            StickerCategoryInfo info = getCategoryInfo();
            if (info != null)
                mStickerAdapter.changeCategory(info.getId());
            // The full redraw moves the highlight: in onBindViewHolder the old tab loses its
            // border and the new one gains it.
            notifyDataSetChanged();
        }
    }
}
