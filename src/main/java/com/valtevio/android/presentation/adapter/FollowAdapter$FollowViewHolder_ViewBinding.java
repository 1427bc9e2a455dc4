/*
 * Binds the views of one follow row to the fields of a FollowAdapter.FollowViewHolder, and later
 * clears them. The constructor finds each view by id in the row's inflated layout and stores it on
 * the holder. unbind sets every field and the holder reference to null, so it can succeed only
 * once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.FollowViewHolder target;

  public FollowAdapter$FollowViewHolder_ViewBinding(FollowAdapter.FollowViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout has no view with that id or
    // the view has another type. A layout edit that drops one of these ids therefore fails here,
    // when the row is bound.
    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
    target.mChckBoxFollow = Utils.findRequiredViewAsType(source, R.id.checkBoxFollow, "field 'mChckBoxFollow'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.FollowViewHolder target = this.target;
    // The first call clears target, so any later call throws instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutInfo = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
    target.mChckBoxFollow = null;
  }
}
