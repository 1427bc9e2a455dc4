/*
 * Shows coin packages that can be bought as cards and tracks which one the user tapped. A tap in a
 * ViewHolder records its position in mSelectedPos, passes the Wallet and its SKU to the CoinsView,
 * and redraws every row so only the selected card shows the box image. purchaseDone clears the
 * selection and updateSkuDetails replaces the list; both redraw every row.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.view.CoinsView;
import com.valtevio.android.presentation.model.Wallet;

import java.util.List;

public class CoinsAdapter extends RecyclerView.Adapter<CoinsAdapter.ViewHolder> {

    /**
     * The wallet from the last tap, kept between taps.
     */
    private Wallet mWalletData;
    private List<Wallet> mCoinsLists;
    private Context mCtx;
    /**
     * -1 means nothing is selected; no row position equals it, so every box image stays hidden.
     */
    private int mSelectedPos = -1;

    private CoinsView mView;

    public CoinsAdapter(List<Wallet> walletLists, Context context, CoinsView view) {
        this.mCoinsLists = walletLists;
        this.mCtx = context;
        this.mView = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_coins, parent, false);
        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Wallet model = mCoinsLists.get(position);
        // INVISIBLE rather than GONE keeps the image's space, so the card layout does not shift
        // when the selection moves.
        if (mSelectedPos == position) {
            holder.mImgViewCoinBox.setVisibility(View.VISIBLE);
        } else {
            holder.mImgViewCoinBox.setVisibility(View.INVISIBLE);
        }
        holder.mTxtViewAmount.setText(model.getAmount());
        holder.mTxtViewPrice.setText(model.getPrice());
    }

    /**
     * mSelectedPos is kept, so after a list swap the selection marks whatever item now sits at
     * that position.
     */
    public void updateSkuDetails(List<Wallet> walletLists) {
        this.mCoinsLists = walletLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCoinsLists.size();
    }

    public void purchaseDone() {
        mSelectedPos = -1;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.frameLayoutCoins)
        FrameLayout mFrmLayoutCoins;
        @BindView(R.id.textViewCoinAmount)
        TextView mTxtViewAmount;
        @BindView(R.id.textViewCoinPrice)
        TextView mTxtViewPrice;
        @BindView(R.id.imageViewCoinBox)
        ImageView mImgViewCoinBox;

        private CoinsView mListener;

        public ViewHolder(View view, CoinsView listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = listener;

            mFrmLayoutCoins.setOnClickListener(this);
            mTxtViewAmount.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is stored before the listener is called. The notifyDataSetChanged
            // below rebinds every row, so the card selected before loses its box image.
            mSelectedPos = getAdapterPosition();

            mWalletData = getWalletData(mSelectedPos);
            if (mWalletData != null) {

                mListener.onTappedWallet(mWalletData, mWalletData.getSku());
            }

            notifyDataSetChanged();
        }
    }

    private Wallet getWalletData(int adapterPos) {
        // An empty list returns null, so onClick skips the listener. A non-empty list is indexed
        // without a bounds check.
        if (mCoinsLists.size() > 0) {
            return mCoinsLists.get(adapterPos);
        } else {
            return null;
        }
    }
}
