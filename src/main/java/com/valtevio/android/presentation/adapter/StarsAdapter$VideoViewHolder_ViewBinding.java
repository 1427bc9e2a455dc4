/*
 * Attaches thirteen views of a StarsAdapter.VideoViewHolder item to the holder's fields, and
 * releases them again. The constructor must run before any of those fields are read. It resolves
 * each child of source by resource id and checks its type, throwing if one is missing. unbind
 * resets the same list, drops its reference to the holder and rejects a second call.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class StarsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private StarsAdapter.VideoViewHolder target;

    /**
     * Lookups run in field order, and the first missing or mistyped id aborts the constructor with
     * an exception. The fields assigned before it stay set and the later ones stay untouched.
     */
    public StarsAdapter$VideoViewHolder_ViewBinding(StarsAdapter.VideoViewHolder target,
                                                    View source) {
        this.target = target;

        target.materialCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'materialCardView'", CardView.class);
        target.mImgViewGroupCall = Utils.findRequiredViewAsType(source, R.id.imageViewGroupCall, "field 'mImgViewGroupCall'", ImageView.class);
        // mImgViewPartyCall is looked up under imagePartyRoom, an id that does not follow the
        // imageView prefix the neighbouring ids use, so a layout rename has to match this exact
        // id.
        target.mImgViewPartyCall = Utils.findRequiredViewAsType(source, R.id.imagePartyRoom, "field 'mImgViewPartyCall'", ImageView.class);
        target.mLnrLayoutOnlineType = Utils.findRequiredViewAsType(source, R.id.linearLayoutOnlineType, "field 'mLnrLayoutOnlineType'", LinearLayout.class);
        target.mImgViewReport = Utils.findRequiredViewAsType(source, R.id.imageViewReport, "field 'mImgViewReport'", ImageView.class);
        target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
        target.mLnrLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'mLnrLayoutContainer'", LinearLayout.class);
        target.mImgViewBroadcastPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewBroadcastPhoto, "field 'mImgViewBroadcastPhoto'", ImageView.class);
        target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
        // The two blank image views are bound separately, so the layout needs both imageViewBlank
        // and imageViewBlank2 as distinct ids.
        target.mImgViewBlank = Utils.findRequiredViewAsType(source, R.id.imageViewBlank, "field 'mImgViewBlank'", ImageView.class);
        target.mImgViewBlank2 = Utils.findRequiredViewAsType(source, R.id.imageViewBlank2, "field 'mImgViewBlank2'", ImageView.class);
        target.mTxtViewBroadcastTitle = Utils.findRequiredViewAsType(source, R.id.textViewBroadcastTitle, "field 'mTxtViewBroadcastTitle'", TextView.class);
        target.mImgViewPlayerKill = Utils.findRequiredViewAsType(source, R.id.imageViewPlayerKill, "field 'mImgViewPlayerKill'", ImageView.class);
    }

    @Override
    public void unbind() {
        StarsAdapter.VideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields means a repeat unbind stops at the null check
        // above rather than clearing an already cleared holder.
        this.target = null;

        // Every field assigned in the constructor is reset here, so the holder keeps no reference
        // to the item's views. A field added to the constructor needs a matching line in this
        // list.
        target.materialCardView = null;
        target.mImgViewGroupCall = null;
        target.mImgViewPartyCall = null;
        target.mLnrLayoutOnlineType = null;
        target.mImgViewReport = null;
        target.mLnrLayoutInfo = null;
        target.mLnrLayoutContainer = null;
        target.mImgViewBroadcastPhoto = null;
        target.mTxtViewUserName = null;
        target.mImgViewBlank = null;
        target.mImgViewBlank2 = null;
        target.mTxtViewBroadcastTitle = null;
        target.mImgViewPlayerKill = null;
    }
}
