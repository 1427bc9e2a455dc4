/*
 * Renders each VIP package item as one styled line of text in a RecyclerView. onBindViewHolder
 * first picks a text appearance from the item's package id, then builds the label. When
 * subscription info is present, bullet and change-name perks are shown as remaining counts;
 * otherwise the item name is shown. showPackageDetails swaps the list and subscription info
 * together and redraws every row. Until it is called, subscription info is null and only plain
 * names appear.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.MySubscriptionInfo;
import com.valtevio.android.domain.model.VipPackageItems;
import com.valtevio.android.presentation.activity.MainActivity;

import java.util.List;

public class VipPackageDetailsAdapter extends RecyclerView.Adapter<VipPackageDetailsAdapter.ViewHolder> {
    private Context mCtx;
    private List<VipPackageItems> mVipPackageItems;
    private MySubscriptionInfo mySubscriptionInfo;


    /**
     * The list is stored by reference and read directly by getItemCount and onBindViewHolder.
     */
    public VipPackageDetailsAdapter(List<VipPackageItems> mVipPackageItems, Context mCtx) {
        this.mVipPackageItems = mVipPackageItems;
        this.mCtx = mCtx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_vip_packages_detail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackageItems item = mVipPackageItems.get(position);
        int packageId = item.getId();
        // Style is applied before the text; ids the switch does not list leave whatever appearance
        // the recycled view last had.
        initView(holder, packageId);
        String itemName = item.getName();

        String freeBullerText = "";
        if (mySubscriptionInfo != null && item.getName().contains("Free Bullet")) {
            int maxBullet = Integer.parseInt(MainActivity.vipPerkBulletCount);
            int currentBullet = Integer.parseInt(mySubscriptionInfo.getBulletMessageCount());
            // Remaining count is the perk maximum held on MainActivity minus the used count: max 5
            // and used 2 gives "You still have 3 Free Bullet Message/s".
            int bulletDiff = maxBullet - currentBullet;
            freeBullerText = String.format("You still have %s Free Bullet Message/s", bulletDiff);
        } else {
            freeBullerText = itemName;
        }

        String changeNameText = "";
        // The match needs the trailing space after "Change", so the name must contain "Free Change
        // " exactly.
        if (mySubscriptionInfo != null && item.getName().contains("Free Change ")) {
            int maxChangeName = Integer.parseInt(MainActivity.vipPerksChangeName);
            int currentChangeName = Integer.parseInt(mySubscriptionInfo.getChangeNameCount());
            int changeNameDiff = maxChangeName - currentChangeName;
            changeNameText = String.format("You still have %s Free Change Name", changeNameDiff);
        } else {
            // The change-name check runs second and wins. An item matching it replaces the bullet
            // text; otherwise the earlier result, bullet text or plain name, passes through.
            changeNameText = freeBullerText;
        }

        holder.mTxtViewPackageItemName.setText(changeNameText);
    }

    private void initView(ViewHolder holder, Integer packageId) {
        // Ids 1, 2, 3, 5, 6 and 7 map to style resources; 4 and any other id apply nothing.
        switch (packageId) {
            case 1:
                setUpView(holder, R.style.vip_mayor_style);
                break;
            case 2:
                setUpView(holder, R.style.vip_governor_style);
                break;
            case 3:
                setUpView(holder, R.style.vip_congressman_style);
                break;
            case 5:
                setUpView(holder, R.style.vip_senator_style);
                break;
            case 6:
                setUpView(holder, R.style.vip_vp_style);
                break;
            case 7:
                setUpView(holder, R.style.vip_president_style);
                break;
        }
    }

    private void setUpView(ViewHolder holder, int themeStyle) {
        holder.mTxtViewPackageItemName.setTextAppearance(mCtx, themeStyle);
    }

    @Override
    public int getItemCount() {
        return mVipPackageItems.size();
    }

    /**
     * Both fields are replaced before notifyDataSetChanged, so every visible row rebinds with the
     * new list and counts together.
     */
    public void showPackageDetails(List<VipPackageItems> packages, MySubscriptionInfo mySubscriptionInfo) {
        this.mVipPackageItems = packages;
        this.mySubscriptionInfo = mySubscriptionInfo;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewPackageItemName)
        TextView mTxtViewPackageItemName;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
