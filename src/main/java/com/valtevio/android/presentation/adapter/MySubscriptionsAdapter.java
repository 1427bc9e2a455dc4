/*
 * Shows the user's VIP subscription as a single card in a RecyclerView. onBindViewHolder writes
 * the validity text, then styles the card by package id through initView and setUpView. These set
 * the icon loaded with Glide, the border drawable of the pass and privilege sections, and the text
 * colour. The pass label comes from the "subscriptionPass" shared preference, not from the
 * package. showPackageDetails replaces the list and asks for a full rebind.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.VipPackageInfo;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.StringUtils;

import java.util.List;

public class MySubscriptionsAdapter extends RecyclerView.Adapter<MySubscriptionsAdapter.ViewHolder> {

    /**
     * Not null-checked: getItemCount and onBindViewHolder call it directly.
     */
    private List<VipPackageInfo> mVipPackageItems;

    private Context mCtx;

    public MySubscriptionsAdapter(List<VipPackageInfo> mVipPackageItems, Context ctx) {
        this.mVipPackageItems = mVipPackageItems;
        mCtx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_my_subscriptions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        VipPackageInfo vipPackageInfo = (mVipPackageItems.get(position));
        holder.mTxtViewValidity.setText(vipPackageInfo.getValidity());

        // The id is unboxed by the switch, so a null package id throws NullPointerException.
        initView(holder, vipPackageInfo.getId());
    }

    private void initView(ViewHolder holder, Integer id) {

        // Ids 1, 2 and 3 each pick an icon, border and colour. Any other id passes resource 0 for
        // image and border and uses white text.
        switch (id) {

            case 1:
                setUpView(holder, R.mipmap.icon_vip_mayor, R.drawable.rect_mayor_border, mCtx.getResources().getColor(R.color.colorMayor));
                break;

            case 2:
                setUpView(holder, R.mipmap.icon_vip_governor, R.drawable.rect_governor_border, mCtx.getResources().getColor(R.color.colorGovernor));
                break;

            case 3:
                setUpView(holder, R.mipmap.icon_vip_congressman, R.drawable.rect_congressman_border, mCtx.getResources().getColor(R.color.colorCongressman));

                break;
            default:
                setUpView(holder, 0, 0, mCtx.getResources().getColor(R.color.colorWhite));
        }
    }

    private void setUpView(ViewHolder holder, int image, int drawableResource, int color) {

        // If the image load fails, Glide shows the default avatar instead.
        Glide.with(mCtx).load(image).error(R.mipmap.icon_avatar_default).into(holder.mImgViewPackageImage);
        holder.mLnrLayoutWeekPassBorder.setBackgroundResource(drawableResource);

        // Read on every bind with "" as the default, so the label follows the stored preference at
        // bind time.
        String subscriptionPass = (String) SharePrefsUtils.get(mCtx, "user",
                "subscriptionPass", "");

        // "1" shows Week Pass and "2" shows Month Pass, while an empty value shows Vip Pass. Any
        // other non-empty value leaves the text as it was.
        if (subscriptionPass != null && !StringUtils.isEmpty(subscriptionPass)) {
            if (subscriptionPass.equals("1")) {
                holder.mTxtViewPass.setText("Week Pass");
            } else if (subscriptionPass.equals("2")) {
                holder.mTxtViewPass.setText("Month Pass");
            }
        } else {
            holder.mTxtViewPass.setText("Vip Pass");
        }
        holder.mTxtViewPass.setTextColor(color);

        // The privilege section reuses the same border and colour, so both sections match the
        // package.
        holder.mLnrLayoutWeekPrivilegeBorder.setBackgroundResource(drawableResource);
        holder.mTxtViewPrivilege.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // Caps the list at one card, e.g. three packages show only the first, and an empty list
        // shows none.
        if (mVipPackageItems.size() > 1) {
            return 1;
        } else {
            return mVipPackageItems.size();
        }
    }

    /**
     * Swaps the list reference and redraws every row, since the change is not described item by
     * item.
     */
    public void showPackageDetails(List<VipPackageInfo> vipPackageInfo) {
        this.mVipPackageItems = vipPackageInfo;
        notifyDataSetChanged();
    }

    /**
     * Card holder whose package-private fields are filled by the generated ButterKnife binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewPackageImage)
        ImageView mImgViewPackageImage;

        @BindView(R.id.textViewValidity)
        TextView mTxtViewValidity;

        @BindView(R.id.linearLayoutWeekPassBorder)
        LinearLayout mLnrLayoutWeekPassBorder;

        @BindView(R.id.textViewPass)
        TextView mTxtViewPass;

        @BindView(R.id.linearLayoutPrivilegeBorder)
        LinearLayout mLnrLayoutWeekPrivilegeBorder;

        @BindView(R.id.textViewPrivilege)
        TextView mTxtViewPrivilege;

        @BindView(R.id.linearLayoutBorder)
        LinearLayout mLnrLayoutBorder;

        @BindView(R.id.textViewPowers)
        TextView mTxtViewPowers;

        @BindView(R.id.imageViewCrown1)
        ImageView mImgViewCrown1;

        @BindView(R.id.imageViewCrown2)
        ImageView mImgViewCrown2;

        @BindView(R.id.recyclerViewVipPackageItems)
        RecyclerView mRcyclerViewVipPackageItems;

        public ViewHolder(View view) {
            super(view);
            // Binds all eleven annotated views from the card, throwing if one is missing.
            ButterKnife.bind(this, view);
        }
    }
}
