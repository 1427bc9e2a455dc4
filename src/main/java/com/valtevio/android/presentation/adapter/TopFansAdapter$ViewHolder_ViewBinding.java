/*
 * Fills the three view fields of a TopFansAdapter.ViewHolder, namely the rank crown icon, the
 * circular avatar and the name label, from a top-fans card, and clears them on unbind. Each lookup
 * checks that a view exists under its id and has the expected type, and throws otherwise.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopFansAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopFansAdapter.ViewHolder target;

    public TopFansAdapter$ViewHolder_ViewBinding(TopFansAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImgViewTopLevel = Utils.findRequiredViewAsType(source, R.id.iv_top_level, "field 'mImgViewTopLevel'", ImageView.class);
        // The avatar must be a CircleImageView because TopFansAdapter sets its border color and
        // width. The lookup throws if the layout puts another view type under this id.
        target.mCrcleImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.iv_follow_head, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
        target.mTxtViewName = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'mTxtViewName'", TextView.class);
    }

    @Override
    public void unbind() {
        TopFansAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        target.mImgViewTopLevel = null;
        target.mCrcleImageViewAvatar = null;
        target.mTxtViewName = null;
    }
}
