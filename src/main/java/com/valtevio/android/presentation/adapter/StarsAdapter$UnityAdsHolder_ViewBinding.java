/*
 * Wires each view field of a StarsAdapter.UnityAdsHolder to the matching child of its item view,
 * and later detaches them. The constructor looks up six children by resource id and fails if any
 * is missing or has the wrong type. unbind clears the same fields and the stored holder, so a
 * second unbind throws.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class StarsAdapter$UnityAdsHolder_ViewBinding implements Unbinder {
    private StarsAdapter.UnityAdsHolder target;

    public StarsAdapter$UnityAdsHolder_ViewBinding(StarsAdapter.UnityAdsHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // description, when the id is absent from source or the view is not the requested class,
        // so the layout must contain every id looked up here.
        target.materialCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'materialCardView'", CardView.class);
        target.mLnrLayoutOnlineType = Utils.findRequiredViewAsType(source, R.id.linearLayoutOnlineType, "field 'mLnrLayoutOnlineType'", LinearLayout.class);
        target.mImgViewReport = Utils.findRequiredViewAsType(source, R.id.imageViewReport, "field 'mImgViewReport'", ImageView.class);
        target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
        target.mLnrLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'mLnrLayoutContainer'", LinearLayout.class);
        // The ad image field is bound to the imageViewBroadcastPhoto id, so the layout's view
        // under that id is the one the holder uses as its ad image.
        target.mImgViewAd = Utils.findRequiredViewAsType(source, R.id.imageViewBroadcastPhoto, "field 'mImgViewAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        StarsAdapter.UnityAdsHolder target = this.target;
        // Because this.target is cleared right after this check, any repeat call fails here
        // instead of clearing the holder's fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.materialCardView = null;
        target.mLnrLayoutOnlineType = null;
        target.mImgViewReport = null;
        target.mLnrLayoutInfo = null;
        target.mLnrLayoutContainer = null;
        target.mImgViewAd = null;
    }
}
