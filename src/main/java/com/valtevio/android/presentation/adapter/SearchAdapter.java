/*
 * Shows search results as cards with a center-cropped broadcast photo, the user's name and the
 * broadcast title. It keeps the list passed to the constructor and has no method to swap it. Rows
 * handle no taps, and the holder only binds its views.
 */
package com.valtevio.android.presentation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.StarsListInfo;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context mCtx;
    /**
     * Backing list, held by reference; its size is the item count.
     */
    private List<StarsListInfo> mStarsLists;

    // SearchAdapter constructor.
    public SearchAdapter(List<StarsListInfo> starsList, Context context) {

        this.mStarsLists = starsList;
        this.mCtx = context;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, @SuppressLint("RecyclerView") int position) {

        StarsListInfo list = mStarsLists.get(position);

        // The placeholder shows until the photo loads. centerCrop fills the image view and trims
        // the overflow rather than leaving empty bars.
        Glide.with(mCtx).load(list.getUser().getBroadcastPhoto()).placeholder(R.mipmap.icon_chumchum)
                .centerCrop().into(holder.mImgViewBroadcastPhoto);

        holder.mTxtViewUserName.setText(list.getUser().getName());
        // The title comes from the list item itself, while the name comes from the item's user.
        holder.mTxtViewBroadcastTitle.setText(list.getTitle());
    }

    @Override
    public int getItemCount() {

        return mStarsLists.size();
    }

    // SearchAdapter ViewHolder class.
    public class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewBroadcastPhoto)
        ImageView mImgViewBroadcastPhoto;
        @BindView(R.id.imageViewBlank)
        ImageView mImgViewBlank;
        @BindView(R.id.imageViewBlank2)
        ImageView mImgViewBlank2;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.textViewBroadcastTitle)
        TextView mTxtViewBroadcastTitle;
        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;
        @BindView(R.id.linearLayoutContainer)
        LinearLayout mLnrLayoutContainer;

        public SearchViewHolder(View itemView) {
            super(itemView);

            // Fills every annotated field from itemView, so onBindViewHolder can use them as soon
            // as the holder exists.
            ButterKnife.bind(this, itemView);
        }
    }

}
