/*
 * Shows VIP packages as a list of buttons where the selected position is drawn in its package
 * colour and every other row in white. A tap records the holder's position in the shared
 * mSelectedPos and colours that button. It then tells the VipPackagesView listener the package
 * name and the id of the package's first item, and redraws all rows so the old selection turns
 * white. onBindViewHolder reads mSelectedPos to choose each colour.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.VipPackageInfo;
import com.valtevio.android.presentation.fragment.view.VipPackagesView;

import java.util.List;

public class VipPackagesAdapter extends RecyclerView.Adapter<VipPackagesAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first package is highlighted before any tap; holders write it directly
     * because ViewHolder is an inner class.
     */
    private int mSelectedPos = 0;
    private List<VipPackageInfo> mVipPackageInfo;
    private Context mCtx;
    private VipPackagesView mView;

    public VipPackagesAdapter(List<VipPackageInfo> vipInfo, Context ctx, VipPackagesView view) {
        this.mVipPackageInfo = vipInfo;
        this.mCtx = ctx;
        this.mView = view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private VipPackagesView mListener;

        @BindView(R.id.buttonVipPackageName)
        Button mBtnVipPackageName;

        public ViewHolder(@NonNull View view, VipPackagesView listener) {
            super(view);

            ButterKnife.bind(this, view);
            this.mListener = listener;

            mBtnVipPackageName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // A holder that is being removed or not yet laid out reports NO_POSITION, and its tap
            // is ignored.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            mSelectedPos = pos;
            VipPackageInfo info = getVipPackageInfo(mSelectedPos);
            initPackageColorCode(mBtnVipPackageName, info.getName());
            // Each package needs at least one item; get(0) on an empty item list throws.
            mListener.setUpPackageItemDetail(info.getName(), info.getVipItems().get(0).getVipPackageId());
            // The full redraw lets onBindViewHolder recolour the previous selection white and the
            // new one in its package colour.
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_vip_packages, parent, false);

        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackageInfo info = mVipPackageInfo.get(position);

        if (mSelectedPos == position) {
            initPackageColorCode(holder.mBtnVipPackageName, info.getName());
        } else {
            holder.mBtnVipPackageName.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
        }

        holder.mBtnVipPackageName.setText(info.getName());
    }

    @Override
    public int getItemCount() {
        return mVipPackageInfo.size();
    }

    private void initPackageColorCode(Button button, String name) {
        // Names are matched exactly and case-sensitively; any other name falls back to white, the
        // same colour as unselected rows.
        switch (name) {
            case "Mayor":
                button.setTextColor(mCtx.getResources().getColor(R.color.colorMayor));
                break;
            case "Governor":
                button.setTextColor(mCtx.getResources().getColor(R.color.colorGovernor));
                break;
            case "Congressman":
                button.setTextColor(mCtx.getResources().getColor(R.color.colorCongressman));
                break;
            case "Senator":
                button.setTextColor(mCtx.getResources().getColor(R.color.colorSenator));
                break;
            case "Vice President":
                button.setTextColor(mCtx.getResources().getColor(R.color.colorVicePresident));
                break;
            case "President":
                button.setTextColor(mCtx.getResources().getColor(R.color.colorPresident));
                break;
            default:
                button.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
                break;
        }
    }


    // Get the data to pass it as argument in onClick
    private VipPackageInfo getVipPackageInfo(int pos) {
        return mVipPackageInfo.get(pos);
    }
}
