/*
 * Shows gifts as cards with an image, a name and a coin price, and lets the user pick one. A tap
 * on a card's image stores its position in mSelectedPos and passes that gift to the GiftView. It
 * then redraws every row so that only the picked card shows its box image. onSendSuccess and
 * updateGiftLists clear the pick, and while MainActivity.disAbleGifts is true, taps are ignored.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.fragment.view.GiftView;
import com.valtevio.android.utilities.StringUtils;

import java.util.List;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftsViewHolder> {

    private List<GiftInfo> mGiftLists;
    private Context mCtx;
    /**
     * Position of the picked gift, or NO_POSITION (-1) when nothing is picked. The holders write
     * it and onBindViewHolder reads it, so it is shared state across all rows.
     */
    private int mSelectedPos = RecyclerView.NO_POSITION;
    private GiftView mView;


    public GiftsAdapter(List<GiftInfo> lists, Context ctx, GiftView view) {
        this.mGiftLists = lists;
        this.mCtx = ctx;
        this.mView = view;
    }

    @NonNull
    @Override
    public GiftsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_gift, parent, false);
        GiftsViewHolder viewHolder = new GiftsViewHolder(view, mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftsViewHolder holder, int position) {
        GiftInfo model = mGiftLists.get(position);

        // Both branches must run because a recycled holder keeps its old visibility. With
        // mSelectedPos 2, row 2 shows the box and every other row hides it, while INVISIBLE still
        // keeps the box's space.
        if (mSelectedPos == position) {
            holder.mImgViewGiftBox.setVisibility(View.VISIBLE);
        } else {
            holder.mImgViewGiftBox.setVisibility(View.INVISIBLE);
        }

        //Load Image
        Glide.with(mCtx)
                .load(model.getGiftImageUrl())
                .placeholder(R.mipmap.icon_gift)
                .error(R.mipmap.icon_gift)
                .fitCenter()
                .into(holder.mImgViewGiftImage);


        //Gift name
        holder.mTxtViewGiftName.setText(model.getName());

        //Gift price
        holder.mTxtViewGiftPrice.setText(StringUtils.getWholeNumber(model.getCoinPrice()));
    }


    /**
     * An inner, non-static class, so a holder can write the adapter's mSelectedPos and call its
     * notifyDataSetChanged.
     */
    public class GiftsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.textViewGiftName)
        TextView mTxtViewGiftName;
        @BindView(R.id.imageViewGiftImage)
        ImageView mImgViewGiftImage;
        @BindView(R.id.textViewGiftPrice)
        TextView mTxtViewGiftPrice;
        @BindView(R.id.imageViewGiftBox)
        ImageView mImgViewGiftBox;

        private GiftView mListener;

        public GiftsViewHolder(@NonNull View itemView, GiftView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.mListener = listener;

            // Only the gift image takes taps; the name and price do nothing when pressed.
            mImgViewGiftImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(MainActivity.disAbleGifts){
                return;
            }
            // getAdapterPosition can return NO_POSITION (-1) while rows are being laid out again.
            // getGiftData then catches the failed lookup and returns null, and the message branch
            // runs.
            mSelectedPos = getAdapterPosition();

            GiftInfo giftInfo = getGiftData(mSelectedPos);

            if(giftInfo != null){
                mListener.onTappedGallery(giftInfo);
            }else{
                mListener.showMessage("Error occurred... Please try again!");
            }

            // Redraws all rows because the previously picked row, whose position is not kept
            // anywhere, must also lose its box.
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return mGiftLists.size();
    }

    /**
     * Returns null instead of throwing for a position outside the list, such as -1 or one past the
     * end after the list shrank.
     */
    private GiftInfo getGiftData(int position){

        try{
            return mGiftLists.get(position);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public void onSendSuccess(){
        // -1 equals RecyclerView.NO_POSITION, so after the redraw no row shows the box.
        mSelectedPos = -1;

        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, not a copy. A pick made in the old list means nothing in the
     * new one, so it is dropped.
     */
    public void updateGiftLists(List<GiftInfo> list){
        mGiftLists = list;
        mSelectedPos = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }
}
