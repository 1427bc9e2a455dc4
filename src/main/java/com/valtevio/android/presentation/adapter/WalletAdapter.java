/*
 * Lists wallet top-up options, each row showing an amount and a price from a Wallet entry.
 * onCreateViewHolder hands every holder the WalletView listener. A tap on a row's layout looks up
 * that row's Wallet, reports it with its SKU, and then schedules a full redraw. updateSkuDetails
 * replaces the list that both binding and item count read.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.WalletView;
import com.valtevio.android.presentation.model.Wallet;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    private List<String> mPriceLists;
    private List<Wallet> mWalletLists;
    private Context mCtx;
    private Wallet mWalletData;
    private WalletView mView;
    /**
     * Taps set it to the tapped row; -1 means no row has been tapped yet.
     */
    private int mSelectedPos = -1;

    /**
     * lists drives the rows; skulist is only stored in mPriceLists.
     */
    public WalletAdapter(List<Wallet> lists, List<String> skulist, Context ctx, WalletView view) {
        this.mPriceLists = skulist;
        this.mWalletLists = lists;
        this.mCtx = ctx;
        this.mView = view;
    }



    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_wallet, parent, false);
        return new WalletViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final WalletViewHolder holder, final int position) {
        // Any exception while filling a row is logged under the WALLET tag, and the row keeps
        // whatever text its recycled views held.
        try{
            Wallet item = mWalletLists.get(position);
            holder.mTxtViewAmount.setText(item.getAmount());
            // Formatting with %s turns any price value into its string form before it is set.
            holder.mTxtViewPrice.setText(String.format("%s", item.getPrice()));
        }catch (Exception e){
            Log.d("WALLET", e.getMessage());
        }
    }

    public void updateSkuDetails(List<Wallet> skuDetails) {
        // Only the reference changes; the new list is read at the next bind or count, and this
        // method does not itself trigger a redraw.
        this.mWalletLists = skuDetails;

    }

    @Override
    public int getItemCount() {
        return mWalletLists.size();
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewAmount) TextView mTxtViewAmount;
        @BindView(R.id.textViewPrice) TextView mTxtViewPrice;
        @BindView(R.id.linearLayoutWallet) LinearLayout mLnrLayoutWallet;
        private String sku;
        private WalletView mListener;

        WalletViewHolder(View itemView, WalletView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listener;
        }

        @OnClick({R.id.linearLayoutWallet })
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.linearLayoutWallet :
                    // NO_POSITION means the holder is detached or pending layout, so the tap is
                    // skipped, but the posted redraw below still runs.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }
                    mSelectedPos = getAdapterPosition();
                    // getWalletData returns null for an empty list, which skips the listener
                    // callback.
                    mWalletData = getWalletData(mSelectedPos);

                    if(mWalletData != null) {
                        mListener.onTappedWallet(mWalletData , mWalletData.getSku());
                    }
                    break;
            }

            // Posting defers notifyDataSetChanged until after the click handler has returned,
            // instead of redrawing during click dispatch.
            itemView.post(() -> {
                notifyDataSetChanged();
            });
        }

        private String getSKU(String price) {
            // Maps exact price labels to SKU codes, for example "₱50.00" to "cl50", and also
            // stores the code in the sku field. Any other label is returned unchanged and leaves
            // sku as it was.
            switch (price){
                case "₱15.00":
                    sku = "cl15";
                    break;
                case "₱50.00":
                    sku = "cl50";
                    break;
                case "₱100.00":
                    sku = "cl100";
                    break;
                case "₱150.00":
                    sku = "cl150";
                    break;
                case "₱200.00":
                    sku = "cl200";
                    break;
                case "₱250.00":
                    sku = "cl250";
                    break;
                case "₱500.00":
                    sku = "cl500";
                    break;
                case "₱1,000.00":
                    sku = "cl1000";
                    break;
                default:
                    return price;
            }

            return sku;
        }

    }

    /**
     * Only emptiness is checked; a position past the end of a non-empty list still throws from
     * get.
     */
    private Wallet getWalletData(int position) {
        if(mWalletLists.size() > 0) {
            return mWalletLists.get(position);
        }
        return null;
    }

}
